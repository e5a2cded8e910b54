package app.cloud.ui

class LoadPhotoCoroutine(
    val repository: MessageCache,
    val url: String,
) {
    suspend fun run(scope: Ja.b_2) {
        // Exceptions from loadMediaBytes propagate to the caller; scope is left untouched then.
        scope.setValue(repository.loadMediaBytes(url))
    }
}

package app.cloud.ui

import android.graphics.Bitmap
import androidx.compose.runtime.ProduceStateScope

class LoadPhotoCoroutine(
    val repository: MessageCache,
    val url: String,
) {
    suspend fun run(scope: ProduceStateScope<Bitmap?>) {
        // Exceptions from loadMediaBytes propagate to the caller; scope is left untouched then.
        scope.value = repository.loadMediaBytes(url)
    }
}

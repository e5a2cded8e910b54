package app.cloud.ui

data class Detail(val thread: app.cloud.ui.CloudThread) : app.cloud.ui.DetailItem {
    /**
     * Kind 1 tells this entry apart from other DetailItem kinds.
     */
    override fun kind() = 1
}

package app.publish

/** What the note editor shows of PublishPresenter's work. */
interface PublishView {
    fun showLoading(msg: String)
    fun hideLoading()
    fun onAuthSuccess()
    fun onAuthFail()
    fun onDeleteImageResult(filePaths: List<String>)
}

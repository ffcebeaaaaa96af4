/*
 * Callbacks through which the presenter pushes feed pages (first and next, plain and weight
 * variants), loading state, error codes and the status results of delete, like and UGC actions.
 */
package app.topic.presenter

/** The topic feed page that TopicListPresenter drives. */
interface TopicView {
    fun showFirstPage(list: List<Any>)

    fun showNextPage(list: List<Any>)

    fun showWeightFirstPage(list: List<Any>)

    fun showWeightNextPage(list: List<Any>)

    fun showLoading(msg: String)

    fun hideLoading()

    fun onErrorCode(code: Int)

    fun onDeleted(status: Int)

    fun onLikeChanged(status: Int)

    fun onUgcStateChanged(status: Int)
}

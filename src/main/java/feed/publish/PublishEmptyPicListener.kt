/*
 * Callback interface that receives the tapped empty-picture presenter, which may be null.
 */
package feed.publish

/**
 * 发动态空图片项的回调
 */
interface PublishEmptyPicListener {

    fun onEmptyPicClick(presenter: PublishFeedEmptyPicPresenter?)
}

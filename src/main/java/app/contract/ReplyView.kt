/*
 * Reply callbacks; unlike the other view contracts here, this one does not extend the MVP view
 * interface.
 */
package app.contract

interface ReplyView {
    fun onReplyAdded(commentId: String, content: String)
    fun showMessage(message: String)
}

/*
 * Callback that receives a possibly null LiveEventTitlePresenter for a title action.
 */
package r7

interface TitleActionListener {
    fun onTitleAction(presenter: LiveEventTitlePresenter?)
}

/*
 * Callback fired when an emoji item is clicked, receiving its presenter.
 */
package com.telrelio.modules.businesscommon.input

interface EmojiItemListener {
    fun onEmojiClick(presenter: EmojiItemPresenter?)
}

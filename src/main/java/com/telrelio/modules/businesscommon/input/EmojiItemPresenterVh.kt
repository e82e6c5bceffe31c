/*
 * Binds one emoji image in the emoji strip and forwards taps on it to the presenter's listener.
 */
package com.telrelio.modules.businesscommon.input

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R

class EmojiItemPresenterVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<EmojiItemPresenter>(context, parent, R.layout.emoji_panel_item) {

    override fun onBind(data: EmojiItemPresenter?, position: Int) {
        val itemData = data?.itemData
        if (itemData != null) {
            // The model field named position holds a drawable resource id, so it goes straight to
            // setImageResource.
            containerView?.findViewById<ImageView>(R.id.emojiIcon)?.setImageResource(itemData.position)
        }

        // The click listener is set even when itemData is null, and forwards the tap with the same
        // presenter it was bound to.
        containerView?.findViewById<ImageView>(R.id.emojiIcon)?.setOnClickListener {
            data?.listener?.onEmojiClick(data)
        }
    }

}

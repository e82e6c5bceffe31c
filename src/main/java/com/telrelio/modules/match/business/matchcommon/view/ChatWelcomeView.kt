/*
 * Builds one marquee row for a chat message. The constructor inflates the row layout into this
 * `LinearLayout` and sizes the level icon. `loadIcon` fetches the icon bitmap with Glide and then
 * fills the icon, nickname and fixed entry text together. Both starting the load and applying its
 * result require the host Activity to still be alive.
 */
package com.telrelio.modules.match.business.matchcommon.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrelio.core.device.DpiUtil
import com.telrelio.modules.R
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity.ChatTextMessageEntity

@SuppressLint("ViewConstructor")
/**
 * 描述：微聊——消息走马灯
 */
class ChatWelcomeView(
    private val info: ChatTextMessageEntity,
    context: Context?
) :
    LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_match_chat_text_welcom_massage_layout, this@ChatWelcomeView)
        val defaultHeight = DpiUtil.dp2px(21f)
        // A null dimension counts as valid here; only an explicit zero skips resizing.
        val isIconError = info.iconInfo.width?.toInt() == 0 || info.iconInfo.height?.toInt() == 0
        if (!isIconError) {
            val levelIcon = findViewById<ImageView>(R.id.levelIcon)
            val layoutParams = levelIcon.layoutParams
            // Height is fixed at 21 dp and width follows the ratio. If `dp2px` returns 63 and
            // `whRatio` is 2.0, the icon is 126 by 63 px.
            layoutParams.width = (info.iconInfo.whRatio!! * defaultHeight).toInt()
            layoutParams.height = defaultHeight
            levelIcon.layoutParams = layoutParams
        }

    }

    /**
     * 初始化Icon
     */
    fun loadIcon() {
        val defaultEntity = this.info;
        if (!isActivityAlive()) return
        Glide.with(context).asBitmap().load(defaultEntity.iconInfo.url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (!isActivityAlive()) return
                // Nickname and message text are set only here, so until the bitmap arrives the row
                // keeps the layout's own text.
                findViewById<ImageView>(R.id.levelIcon).setImageBitmap(resource)
                findViewById<TextView>(R.id.nickNameTv).text = defaultEntity.nickName
                findViewById<TextView>(R.id.text_message_tv).text = "进入聊天室"
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
    }

    private fun isActivityAlive(): Boolean {
        // A non-Activity context counts as not alive, so no icon is loaded for it.
        return context != null && context is Activity && !(context as Activity).isFinishing && !(context as Activity).isDestroyed
    }

    fun getInfo(): ChatTextMessageEntity {
        return this.info
    }
}

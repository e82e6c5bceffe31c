/*
 * Renders a chat text message as one spannable line made of an optional icon, the sender's
 * nickname and the message body. onBind builds the text with EmojiManager, loads the icon through
 * Glide if there is one, and then calls appendOther. appendOther colours the parts, makes the name
 * tappable and puts the text into the TextView. With an icon, the text is applied only from a
 * Glide callback; without one, it is applied at once.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.chat.vhs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.widget.span.CenterImageSpan
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.input.EmojiManager
import com.telrelio.modules.match.business.matchcommon.detail.page.chat.entity.ChatTextMessageEntity

class ChatTextVh(val context: Context, val parent: ViewGroup) :
    BaseVh<ChatTextPresenter>(
        context,
        parent,
        R.layout.item_match_chat_text_massage_layout
    ) {
    /**
     * Clickable span over the nickname that passes the message uid to the presenter's callback. A
     * null or empty uid makes the tap do nothing.
     */
    class UidClickSpan(
        private val itemData: ChatTextMessageEntity,
        private val data: ChatTextPresenter
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (itemData.uid.isNullOrEmpty()) {
                return
            }

            data.callback(itemData.uid.toString())
        }

        /**
         * Because super is not called, the default link colour is never applied, so the
         * ForegroundColorSpan colours set in appendOther show through.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false //去掉下划线
        }
    }

    /**
     * Glide target of the icon load started by the last bind, kept so the next bind can cancel it.
     */
    private var iconTarget: CustomTarget<Bitmap?>? = null

    override fun onBind(data: ChatTextPresenter?, position: Int) {
        // A recycled holder must cancel the previous row's pending icon load, or that load's
        // callback could write the old icon and text into this row.
        iconTarget?.let { Glide.with(context).clear(it) }
        iconTarget = null
        data?.let {
            try {
                it.itemData?.let {
                    var contentText: SpannableStringBuilder? = null
                    // The three leading spaces keep index 0 free for the icon span. Later offsets
                    // come from this string's length, for example 9 for the name "Amy".
                    val nickName = "   " + it.nickName + ":  "

                    contentText = EmojiManager.parseEmojiText(nickName + it.content)
                    // An icon is drawn only when iconInfo has a non-empty url; otherwise the text
                    // is finished right away.
                    if (!it.iconInfo.url.isNullOrEmpty()) {
                        // The icon is 21dp high and its width scales by whRatio. If dp2px gives 63
                        // px, a whRatio of 2.0 makes the width 126.
                        val size: Int = DpiUtil.dp2px(21f)
                        val width = (size * it.iconInfo.whRatio!!).toInt()
                        val height: Int = size
                        // This blank ALPHA_8 bitmap, wrapped in a drawable, only supplies the
                        // target size passed to CustomTarget below.
                        val bitmap = Bitmap.createBitmap(
                            width,
                            height, Bitmap.Config.ALPHA_8
                        )
                        val b = BitmapDrawable(context.resources, bitmap)
                        iconTarget = Glide.with(context).asBitmap()
                            .load(it.iconInfo.url)
                            .into(object :
                                CustomTarget<Bitmap?>(b.intrinsicWidth, b.intrinsicHeight) {
                                override fun onLoadCleared(placeholder: Drawable?) {
                                    bitmap?.recycle()
                                }

                                // If the icon fails to load, the text is still shown, just without
                                // the icon.
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    appendOther(data, nickName, contentText)
                                }

                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    // The loaded icon replaces character 0, one of the leading
                                    // spaces, so the name span that starts at 1 never overlaps it.
                                    val d = BitmapDrawable(context.resources, resource)
                                    d.setBounds(
                                        0, 0,
                                        d.getIntrinsicWidth(),
                                        d.getIntrinsicHeight()
                                    )
                                    //对齐中间
                                    contentText?.setSpan(
                                        CenterImageSpan(d),
                                        0,
                                        1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    appendOther(data, nickName, contentText)
                                }
                            })
                    } else {
                        appendOther(data, nickName, contentText)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Colours the name and the body, adds the uid click span when allowed, and sets the result
     * into text_message_tv. It is shared by the no-icon path and both Glide callbacks.
     */
    private fun appendOther(
        data: ChatTextPresenter?,
        nickName: String,
        contentText: SpannableStringBuilder?
    ) {
        data?.itemData?.let {
            var color = R.color.c_16A3FC
            // Messages whose msgType is "report_chat_msg" keep the whole line in c_16A3FC and get
            // no click span. Every other type shows the body in c_333333 and makes the name
            // tappable.
            if (it.msgType != "report_chat_msg") {
                color = R.color.c_333333
                val span =
                    UidClickSpan(
                        it,
                        data
                    )
                contentText?.setSpan(
                    span,
                    1,
                    nickName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The name range, from 1 up to nickName.length, is always c_16A3FC. The body, from
            // nickName.length to the end, takes the colour chosen above; for "Amy" that is 9 to
            // the end.
            contentText?.setSpan(
                ForegroundColorSpan(ColorUtils.getColorInt(R.color.c_16A3FC)),
                1,
                nickName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            contentText?.setSpan(
                ForegroundColorSpan(ColorUtils.getColorInt(color)),
                nickName.length,
                contentText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentText?.let {
                containerView!!.findViewById<TextView>(R.id.text_message_tv)
                    .setText(it, TextView.BufferType.SPANNABLE)
            }

            // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the name
            // would not respond.
            containerView!!.findViewById<TextView>(R.id.text_message_tv).movementMethod =
                LinkMovementMethod.getInstance()
        }
    }
}

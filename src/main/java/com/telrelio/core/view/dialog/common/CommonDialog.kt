/*
 * Builds a confirm-style dialog from a Builder's fields: the constructor inflates and sizes the
 * layout, then fills the title image, checkbox, text and buttons, setting the image, checkbox line
 * and buttons only when the builder gave a value for them. The checkbox state lives in mCheck and
 * is passed to both button callbacks and to the dismiss listener.
 */
package com.telrelio.core.view.dialog.common

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.telrelio.core.R
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import kotlinx.android.synthetic.main.common_dialog_layout.*

/**
 * android 通用弹窗
 */
class CommonDialog(context: Context, builder: Builder) : Dialog(context, R.style.TranslucentGrayDialogStyle) {

    // Stays false unless a checkbox line was configured and the user checked it; the checkbox
    // listener keeps it updated.
    internal var mCheck: Boolean = false

    init {
        val wrap = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null)
        // Dialog width is the full screen width less 90dp; e.g. a 1080px screen at 3x density
        // gives 1080 - 270 = 810px.
        val width = this.screenWidth - DpiUtil.dp2px(90f)
        setContentView(wrap, ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))


        //标题图片
        val iconUrl = builder.mIconUrl
        if (iconUrl != null) {
            val icon_url = iconUrl
            val layoutParams = title_icon.layoutParams
            layoutParams.width = width
            // Keeps a 290:65 aspect at dialog width; e.g. a width of 810 gives 810 * 65 / 290 =
            // 181 with integer division.
            layoutParams.height = width * 65 / 290
            title_icon.layoutParams = layoutParams

            title_icon.visibility = View.VISIBLE
            // mIconUrl holds a drawable resource id, not a URL.
            title_icon.setImageResource(icon_url)
        }

        //选择框
        val mCheckContent = builder.mCheckContent
        if (mCheckContent != null) {
            checkbox_lin.visibility = View.VISIBLE
            checkbox_tv.text = mCheckContent
            checkbox.setOnCheckedChangeListener { _, b -> mCheck = b }
        }

        //内容
        dialog_content.text = builder.mContent

        //标题
        dialog_content_title.text = builder.mTitle

        //左按钮点击事件
        val mLeftBtnText = builder.mLeftBtnText
        if (mLeftBtnText != null) {
            dialog_let_btn.visibility = View.VISIBLE
            dialog_let_btn.text = mLeftBtnText
            setIntervalClickListener(dialog_let_btn) {
                // The callback is read from the builder at click time, so it must have been
                // assigned, or a lateinit access error is thrown; addLeftBtn sets it together with
                // the text.
                builder.mLeftCallback.invoke(mCheck, this)
            }
        }

        //右按钮点击事件
        val mRightBtnText = builder.mRightBtnText
        if (mRightBtnText != null) {
            dialog_right_btn.text = mRightBtnText
            setIntervalClickListener(dialog_right_btn) {
                builder.mRightCallback.invoke(mCheck, this)
            }
        }

        //取消对话框监听
        val mDismissListener = builder.mDismissListener
        if (mDismissListener != null) {
            // Fires on every dismissal and passes the checkbox state at that moment.
            setOnDismissListener { dialog -> mDismissListener.click(mCheck) }
        }
    }

    /**
     * 获取屏幕宽度
     */
    private val screenWidth: Int
        get() {
            val manager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // getRealSize includes the system bars; older APIs fall back to getSize, which
                // excludes them.
                manager.defaultDisplay.getRealSize(size)
            } else {
                manager.defaultDisplay.getSize(size)
            }
            return size.x
        }


    class Builder {
        var mTitle: String? = null
        var mContent: String? = null
        var mLeftBtnText: String? = null
        var mRightBtnText: String? = null
        var mIconUrl: Int? = null
        lateinit var mLeftCallback: (check: Boolean, dialog: CommonDialog) -> Unit
        lateinit var mRightCallback: (check: Boolean, dialog: CommonDialog) -> Unit
        var mCheckContent: String? = null
        var mDismissListener: CommonDialogListener? = null

        //监听取消事件
        fun setOnDismissListener(callback: CommonDialogListener?): Builder {
            mDismissListener = callback
            return this
        }

        //标题
        fun addContentTitle(title: String): Builder {
            mTitle = title
            return this
        }

        //内容
        fun addContent(content: String): Builder {
            mContent = content
            return this
        }

        //左边按钮
        fun addLeftBtn(content: String, callback: (check: Boolean, dialog: CommonDialog) -> Unit): Builder {
            mLeftCallback = callback
            mLeftBtnText = content
            return this
        }

        //右边按钮
        fun addRightBtn(content: String, callback: (check: Boolean, dialog: CommonDialog) -> Unit): Builder {
            mRightCallback = callback
            mRightBtnText = content
            return this
        }

        //顶部图片
        fun addTitleIcon(iconUrl: Int): Builder {
            mIconUrl = iconUrl
            return this
        }

        //CheckBox按钮
        fun addCheckContent(content: String): Builder {
            mCheckContent = content
            return this
        }

        /**
         * The constructor copies text and visibility choices at build time, so later builder
         * changes affect only the button callbacks, which are looked up on each click.
         */
        fun build(context: Context): CommonDialog {
            return CommonDialog(context, this)
        }
    }
}

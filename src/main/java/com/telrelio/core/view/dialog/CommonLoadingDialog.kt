/*
 * Shows a centered loading dialog on a transparent window with one message line; showMsg sets the
 * text and then shows, and showDefault uses a fixed message.
 */
package com.telrelio.core.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.TextView
import com.telrelio.core.R

/**
 * 加载进度框
 */
class CommonLoadingDialog @JvmOverloads constructor(
    mContext: Context,
    cancelable: Boolean = false,
    cancelListener: DialogInterface.OnCancelListener? = null
) : Dialog(mContext, cancelable, cancelListener) {

    private val mTextView: TextView

    init {
        setContentView(R.layout.common_loading_dialog)
        window?.also {
            val params = it.attributes
            if (params != null) {
                params.gravity = Gravity.CENTER
            }
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Looked up after setContentView, because the view exists only once the layout is inflated
        // into the dialog.
        mTextView = findViewById(R.id.messageText)
    }

    fun showDefault() {
        showMsg("加载中...")
    }

    fun showMsg(msg: String) {
        mTextView.text = msg
        show()
    }

}

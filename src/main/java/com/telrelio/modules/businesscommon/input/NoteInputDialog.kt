/*
 * Activity that hosts a single NoteInputFragment. It is started with a model under the "model"
 * extra, and on finishing it hides the keyboard and switches off the close animation.
 */
package com.telrelio.modules.businesscommon.input

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.telrelio.core.device.KeyboardUtil
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * 消息输入框
 */
class NoteInputDialog : SingleFragmentActivity() {

    companion object {
        /**
         * The model is put under the extra key "model", and the hosted fragment reads it from
         * there.
         */
        fun start(context: Context, model: NoteInputDialogModel) {
            val intent = Intent(context, NoteInputDialog::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }

    /**
     * Hides the keyboard and sets a zero close transition right after finish, so the dialog
     * disappears without animation.
     */
    override fun finish() {
        super.finish()
        KeyboardUtil.hideKeyBoard(this)
        //关闭activity的动画
        overridePendingTransition(0, 0)
    }

    override fun createFragment(): Fragment {
        return NoteInputFragment()
    }

}

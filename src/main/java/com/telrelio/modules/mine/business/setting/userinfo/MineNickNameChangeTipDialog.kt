/*
 * Shows a prompt before changing the nickname; it is built with cancelable set to false, so back
 * and outside taps do not close it and only its two buttons do. Cancel dismisses it and runs the
 * caller's cancelAction, while ensure dismisses it and opens MineSettingNickNameActivity without
 * running cancelAction.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.telrelio.modules.R

/**
 * 修改昵称的点击提醒弹窗
 */
class MineNickNameChangeTipDialog(
    mContext: Context, val cancelAction: () -> Unit
)  : AlertDialog(mContext, false, null){

    private val context = mContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window
        // Clears the window's default background so that only the inflated layout draws the
        // dialog's look.
        window?.setBackgroundDrawable(null)
        val v = LayoutInflater.from(context).inflate(R.layout.mine_nickname_change, null)
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        setContentView(v)
        v.findViewById<TextView>(R.id.dialogCancel).setOnClickListener {
            handleCancelClick(it)
        }
        v.findViewById<TextView>(R.id.dialogEnsure).setOnClickListener {
            handleEnsureClick(it)
        }
    }

    private fun handleCancelClick(view: View) {
        dismiss()
        this.cancelAction()
    }

    private fun handleEnsureClick(view: View) {
        dismiss()
        MineSettingNickNameActivity.Launcher.start(view.context)
    }
}

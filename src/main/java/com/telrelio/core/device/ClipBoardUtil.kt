package com.telrelio.core.device

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.telrelio.core.float_.toast.ArenaToast

/**
 * Copies text to the system clipboard.
 */
object ClipBoardUtil {

    /**
     * Returns false when nothing was copied (no context, no text or no clipboard).
     */
    fun saveString(context: Context?, text: String?): Boolean {
        if (context == null || text.isNullOrEmpty()) return false
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        manager.setPrimaryClip(ClipData.newPlainText("text", text))
        return true
    }

    fun showToast() {
        ArenaToast.toast("复制成功")
    }

    /**
     * Copies a WeChat id, tells the user, and opens WeChat when it is installed so the id can be
     * pasted into its search.
     */
    fun copyWeChat(context: Context?, weChat: String?) {
        if (!saveString(context, weChat)) return
        ArenaToast.toast("微信号已复制，请到微信中搜索添加")
        val intent = context?.packageManager?.getLaunchIntentForPackage("com.tencent.mm") ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }
}

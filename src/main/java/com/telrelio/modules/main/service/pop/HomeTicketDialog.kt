/*
 * A push popup dialog nearly as wide as the screen with two buttons: cancel only dismisses, while
 * confirm dismisses and then routes to the popup's jump URL. Every dismiss, including one from a
 * touch outside, reports to the listener given to setFinishListener unless dismiss2 has already
 * cleared it. show2 ignores its anchor.
 */
package com.telrelio.modules.main.service.pop

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R

import app.link.UrlRouter

import app.dialog.PopupFinishListener
import app.dialog.PushPopup

import popup.PopupJump

class HomeTicketDialog(
    private val activity: Activity,
    private val popupData: PopupJump
) : AlertDialog(activity, false, null), PushPopup {
    /**
     * Null until setFinishListener runs, and null again after dismiss2.
     */
    private var referQueue: PopupFinishListener? = null
    override fun show2(anchorView: View) {
        show()
    }

    override fun setFinishListener(referQueue: PopupFinishListener) {
        this.referQueue = referQueue
    }

    override fun isShowing2(): Boolean {
        return isShowing
    }

    override fun dismiss() {
        super.dismiss()
        // The listener is called only after the dialog itself has been dismissed.
        referQueue?.onPopupFinished(this)
    }

    override fun hidePopup() {
    }

    override fun dismiss2() {
        // Only detaches the listener; the dialog stays open.
        referQueue = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(null)
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.home_ticket_dialog_layout, null)
        dialogView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        setCanceledOnTouchOutside(true)
        setContentView(dialogView)

        // 宽度为屏幕宽减去 60dp，高度按 616:665 的比例计算
        findViewById<ConstraintLayout>(R.id.homeTicketRootView).apply {
            val layoutParams = this.layoutParams
            val width = ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f)
            // For a 1080 px screen where 60 dp is 180 px: width 900, height 598500/616, truncated
            // by integer division to 971.
            val height = width * 665 / 616
            layoutParams.width = width
            layoutParams.height = height
            this.layoutParams = layoutParams
        }

        findViewById<TextView>(R.id.ticketDialogCancel).setIntervalClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.ticketDialogSure).setIntervalClickListener {
            // Dismissing first lets the finish listener run before the routed page opens.
            dismiss()
            UrlRouter.instance.route(activity, popupData.jumpUrl)
        }
    }
}

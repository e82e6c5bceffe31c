/*
 * Shows a notice dialog with the title and content of a FourteenPrizeModel, sized from the screen
 * width, inside a popup queue. The constructor inflates the layout, resizes a top image and a
 * bottom card so the card overlaps the image's lower half, then binds text and the close button.
 * show2 records the notice id before showing, and each dismiss reports to the listener set through
 * setFinishListener.
 */
package com.telrelio.modules.home.business.maintab.fourteen.views

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.PopupFinishListener
import app.dialog.PushPopup
import com.blankj.utilcode.util.ScreenUtils
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.fourteen.model.FourteenPrizeModel
import com.telrelio.modules.main.business.MainSpManager

class IssueHintDialog(context: Context, private val notice: FourteenPrizeModel) : Dialog(context, R.style.CommonDialog), PushPopup {

    /**
     * Set by setFinishListener and notified by dismiss and hide2; after dismiss2 it is null, so
     * later dismisses report to no one.
     */
    private var queue: PopupFinishListener? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.fourteen_hint_user_get_dialog_layout, null)
        val constraintParams: FrameLayout.LayoutParams = (view.findViewById(R.id.hitDialogBottomLayout) as ConstraintLayout).layoutParams as FrameLayout.LayoutParams
        // Card height keeps a 206:315 ratio to the width left after 60dp of side space; e.g. a
        // 1080px screen with dp2px(60f)=180 gives 900*206/315 = 588 by integer division.
        val height = (ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f)) * 206 / 315
        val constraintTopParams = (view.findViewById(R.id.hitDialogTopLayout) as ImageView).layoutParams as FrameLayout.LayoutParams
        val top = (ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f)) * 133 / 315
        constraintTopParams.height = top
        constraintTopParams.width = ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f)
        // Half the image height (900*133/315 = 380, so 190) makes the card start midway down the
        // image; the casts above need both views to be children of a FrameLayout.
        constraintParams.topMargin = top / 2
        constraintParams.height = height
        constraintParams.width = ScreenUtils.getScreenWidth() - DpiUtil.dp2px(60f)
        (view.findViewById(R.id.hitDialogBottomLayout) as ConstraintLayout).layoutParams = constraintParams
        (view.findViewById(R.id.hitDialogTopLayout) as ImageView).layoutParams = constraintTopParams
        val titleParams = (view.findViewById(R.id.fourteen_hit_dialog_title) as TextView).layoutParams as ConstraintLayout.LayoutParams
        // Places the title below the overlapped half of the image, plus 5dp.
        titleParams.topMargin = top / 2 + DpiUtil.dp2px(5f)
        (view.findViewById(R.id.fourteen_hit_dialog_title) as TextView).layoutParams = titleParams
        setContentView(view)
        val titleView = view.findViewById(R.id.fourteen_hit_dialog_title) as TextView
        titleView.text = notice.title
        val contentView = view.findViewById(R.id.fourteen_hit_dialog_content) as TextView
        contentView.text = notice.content
        val close = view.findViewById(R.id.fourteen_hit_dialog_button) as TextView
        close.setIntervalClickListener {
            dismiss()
        }
    }

    override fun show2(anchorView: View) {
        // Stores 1 under this notice id before the dialog appears.
        MainSpManager.getInstance().prefs.saveParam(notice.id, 1)
        show()
    }

    override fun hide2() {
        // Reports finish to the queue without closing the dialog.
        queue?.onPopupFinished(this)
    }

    override fun setFinishListener(referQueue: PopupFinishListener) {
        queue = referQueue
    }

    override fun isShowing2(): Boolean {
        return isShowing
    }

    override fun dismiss() {
        // Each close path, the button included, notifies the queue after the window is gone.
        super.dismiss()
        queue?.onPopupFinished(this)
    }

    override fun dismiss2() {
        queue = null
    }
}

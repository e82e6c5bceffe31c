/*
 * Shows an order summary in a full-width dialog pinned to the bottom of the screen. It hands the
 * order's trade number back through a callback when the pay button is tapped. onCreate inflates
 * the layout, applies the window layout, fills the three text views from the order info, and wires
 * the button to report and then dismiss.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.mine.business.wallet.model.OrderDetailInfoResponse

class ArticlePayBottomDialog(
    context: Context,
    val info: OrderDetailInfoResponse,
    val listener: StringCallback?,
) :
    Dialog(context, R.style.BottomDialog) {

    /**
     * Zero decor padding plus MATCH_PARENT width lets the content reach both screen edges; y=0
     * with bottom gravity keeps it flush with the bottom.
     */
    private fun applyWindowLayout() {
        val winAttr = window
        if (winAttr != null) {
            //取消周边外部空白部分
            val dv = winAttr.decorView
            dv.setPadding(0, 0, 0, 0)
            winAttr.setGravity(Gravity.BOTTOM)
            val lp = winAttr.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.y = 0
            winAttr.attributes = lp
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.article_pay_bottom_dialog_layout)
        setCanceledOnTouchOutside(true)
        applyWindowLayout()
        findViewById<TextView>(R.id.orderPayForView).text = info.description
        findViewById<TextView>(R.id.orderPayAmountView).text = info.amount
        findViewById<TextView>(R.id.orderTitleView).text = info.subject
        // With no listener, the tap only dismisses the dialog.
        findViewById<TextView>(R.id.orderPayButton).setIntervalClickListener {
            listener?.onResult(info.tradeNo)
            this.dismiss()
        }
    }
}

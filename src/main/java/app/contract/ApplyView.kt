/*
 * View callbacks for an apply flow: start, end and reset signals, a tip, a possibly null hint
 * response and a reason.
 */
package app.contract

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.mine.business.vmanager.model.ApplyHintResp

interface ApplyView : BaseMvpContract.IMvpView {
    fun showTip(tip: String)
    fun onApplyStart()
    fun onApplyEnd()
    fun showApplyHint(hint: ApplyHintResp?)
    fun onApplyReset()
    fun showReason(reason: String?)
}

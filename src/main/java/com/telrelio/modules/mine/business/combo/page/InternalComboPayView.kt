/*
 * View contract through which the combo payment screen receives pay errors, WX pay info and
 * orders, and a combo result with its option strings; every argument is nullable.
 */
package com.telrelio.modules.mine.business.combo.page

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.mine.business.combo.model.InternalComboResponse
import com.telrelio.modules.mine.business.wallet.model.WXPayInfoResponse

interface InternalComboPayView : BaseMvpContract.IMvpView {
    fun showPayError(code: Int?, msg: String?)
    fun showWxPayInfo(wxPayInfo: WXPayInfoResponse?)
    fun showWxPayOrder(wxPayInfo: WXPayInfoResponse?)
    fun showComboResult(comboResult: InternalComboResponse?, options: List<String>?)
}

/*
 * View contract for a VIP subscription screen, covering subscription data, product list, subscribe
 * success, empty state, error codes with an optional exception, and hiding the subscribe loading
 * state.
 */
package app.match.contract

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.mine.business.vip.entity.VipSubscribeEntity

interface VipSubscribeView : BaseMvpContract.IMvpView {

    fun showVipSubscribe(vipSubscribeEntity: VipSubscribeEntity)

    fun showSubscribeSuccess()

    fun hideSubscribeLoading()

    fun showErrorCode(errorCode: Int)

    fun showEmpty()

    fun showProducts(productsEntities: List<Any>)

    fun showError(code: Int, exception: Exception?)

}

/*
 * Callbacks the money order presenter uses: showOrders replaces the list and filters, appendOrders
 * adds a page.
 */
package app.wallet.order

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.mine.business.wallet.model.MoneyOrderFilterBean

interface MoneyOrderView  : BaseMvpContract.IMvpView{
    fun showOrders(hasMore: Boolean, items: List<Any>,filters:List<MoneyOrderFilterBean>?)
    fun appendOrders(hasMore: Boolean, items: List<Any>?)
}

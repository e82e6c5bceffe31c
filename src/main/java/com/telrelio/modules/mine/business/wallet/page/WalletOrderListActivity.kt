/*
 * Routed single-fragment activity for the wallet order list. launch starts it with no extras, and
 * createFragment returns a new WalletOrderListFragment whenever the host asks for one.
 * WalletFragment's detail button opens it through launch.
 */
package com.telrelio.modules.mine.business.wallet.page

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import app.navigation.WalletOrderListRoute

import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

@RouterPage(path = ["/mine/wallet_detail_list"], interceptors = [WalletOrderListRoute::class])
class WalletOrderListActivity: SingleFragmentActivity()   {

    companion object WalletOrderListActivityLauncher {
        fun launch(context: Context) {
            Intent(context, WalletOrderListActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }

    override fun createFragment(): Fragment {
        return WalletOrderListFragment()
    }
}

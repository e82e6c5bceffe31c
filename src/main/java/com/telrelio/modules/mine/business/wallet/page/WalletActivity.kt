/*
 * Hosts the wallet screen as a routed single-fragment activity. launch stores the caller's code
 * under the "need" extra. createFragment reads it back, using -1 when it is absent, and gives it
 * to a new WalletFragment.
 */
package com.telrelio.modules.mine.business.wallet.page

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import app.navigation.WalletPageRoute

import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

@RouterPage(path = ["/mine/wallet"], interceptors = [WalletPageRoute::class])
class WalletActivity : SingleFragmentActivity() {


    companion object WalletActivityLauncher {
        /** The companion under the name callers use (X.launcher.start(...)). */
        val launcher get() = this


        /**
         * With no need argument, the extra is -1, which WalletFragment treats as "stay open after
         * a WeChat pay result".
         */
        fun launch(context: Context, need: Int? = -1) {
            Intent(context, WalletActivity::class.java).apply {
                putExtra("need", need)
            }.run {
                context.startActivity(this)
            }

        }

    }

    override fun createFragment(): Fragment {
        return WalletFragment().also {
            it.setNeedCode(this@WalletActivity.intent?.getIntExtra("need", -1))
        }
    }
}

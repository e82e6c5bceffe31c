/*
 * Opens the combo purchase page and passes the chosen pid through the intent to the fragment.
 */
package com.telrelio.modules.mine.business.combo.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * 套餐购买页，承载ComboFragment。
 */
class ComboActivity : SingleFragmentActivity() {

    companion object {
        /**
         * 打开套餐购买，pid是要购买的套餐（随intent带给页面）
         */
        @JvmStatic
        fun openCombo(context: Context, pid: String?) {
            val intent = Intent(context, ComboActivity::class.java)
            intent.putExtra("pid", pid)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Reads the same "pid" extra that openCombo writes; without it, comboOrderId is null.
     */
    override fun createFragment(): Fragment = ComboFragment().apply { setComboOrderId(intent.getStringExtra("pid")) }
}

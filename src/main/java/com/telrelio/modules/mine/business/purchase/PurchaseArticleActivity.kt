/*
 * A screen that only hosts PurchaseArticleFragment: SingleFragmentActivity calls createFragment to
 * get the content, and launch opens the screen from any Context using an explicit intent with no
 * extras.
 */
package com.telrelio.modules.mine.business.purchase

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * 已购文章
 */
class PurchaseArticleActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment = PurchaseArticleFragment()

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, PurchaseArticleActivity::class.java)
            context.startActivity(intent)
        }
    }
}

/*
 * Hosts the filter hint fragment in a single-fragment activity. It hides the title view before the
 * base onCreate runs, then sets the window to match the parent in both directions.
 */
package com.telrelio.modules.match.business.maintab

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * @Description 筛选器提示弹框容器
 */
class MatchFilterHintDialogActivity:SingleFragmentActivity() {

    override fun createFragment(): Fragment = MatchFilterHintDialogFragment()

    override fun onCreate(savedInstanceState: Bundle?) {

        // 直接隐藏掉标题
        findViewById<View?>(android.R.id.title)?.apply {
            visibility = View.GONE
        }
        super.onCreate(savedInstanceState)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
    }
}

/*
 * Shows the guide pages in a ViewPager2 fed by GuideAdapter, with the status and navigation bars
 * hidden and the content drawn full screen through ImmersionBar.
 */
package com.telrelio.modules.main.business.start

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.modules.R
import com.telrelio.modules.main.business.start.model.GuideAdapter

class GuideFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.guide_fragment_layout
    }

    override fun initAfterCreate(contentView: View, saveInstance: Bundle?) {
        // Bars are configured before the pager is filled, so the first page already appears full
        // screen.
        initImmersionBar()
        val adapter = GuideAdapter()
        // Reads the pager through the fragment's view, not contentView, so the view must already
        // exist here; a null view or wrong id makes the cast throw.
        val viewPager = view?.findViewById<View>(R.id.guide_view_pager) as ViewPager2
        viewPager.adapter = adapter
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // keyboardEnable lets the layout move for the soft keyboard even though the bars stay
        // hidden.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .keyboardEnable(true)
            .fullScreen(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }
}

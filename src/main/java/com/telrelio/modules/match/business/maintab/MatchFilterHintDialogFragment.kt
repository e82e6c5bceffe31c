/*
 * Shows the filter hint layout, and tapping its hint button finishes the hosting activity. The
 * fragment also turns on immersion-bar styling with a white status bar and dark status text, and
 * uses the filterHintStatus view as the title-bar margin target.
 */
package com.telrelio.modules.match.business.maintab

import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R

class MatchFilterHintDialogFragment:BaseFragment() {

    override fun getLayoutId(): Int = R.layout.match_filter_hint_dialog_fragment_layout


    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // view!! needs the fragment view to exist by the time initAfterCreate runs.
        view!!.findViewById<View>(R.id.filterHintButtonView).apply {
            setIntervalClickListener {
                // If the fragment is detached, activity is null and the tap does nothing.
                activity?.finish()
            }
        }
    }



    override fun immersionBarEnabled(): Boolean = true

    override fun initImmersionBar() {
        super.initImmersionBar()
        //设置共同沉浸式样式
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.filterHintStatus))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true,0.2f)
            .statusBarDarkFont(true,0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }
}

package com.telrelio.modules.mine.business.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.util.DateUtils
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R

/**
 * 关于我们页面
 */
class AboutFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.about_fragment_layout

    /**
     * Every lookup goes through requireView(), so this relies on the content view already
     * existing.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        val aboutBack = requireView().findViewById<View>(R.id.aboutBack)
        // Finishing the activity leaves the page, because this fragment is its only content.
        aboutBack.setIntervalClickListener {
            requireActivity().finish()
        }
        val aboutAppName = requireView().findViewById<TextView>(R.id.about_app_name)
        aboutAppName.text = BuildInfoState.APP_NAME

        val appVersion = StringBuffer()
        // For example, version name 1.2.0 and version 120 give "v1.2.0（120）", using full-width
        // brackets.
        appVersion.append("v${BuildInfoState.VERSION_NAME}（${BuildInfoState.APP_VERSION}）")
        val aboutAppVersion = requireView().findViewById<TextView>(R.id.about_app_version)
        val aboutAppVersionInternal =
            requireView().findViewById<TextView>(R.id.about_app_version_internal)
        aboutAppVersion.text = appVersion
        aboutAppVersionInternal.text="Channel:${BuildInfoState.CHANNEL_NAME}"

        val copyRight = StringBuffer()
        // The end year is the current year formatted as yyyy, so it follows the device clock.
        copyRight.append("Copyright © 2019-${DateUtils.formatMillis(DateUtils.now(), "yyyy")}  示例工作室")
        val aboutCopyright = requireView().findViewById<TextView>(R.id.about_copyright)
        aboutCopyright.text = copyRight

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The top frame gets a top margin matching the status bar height, so its content sits
        // below the bar.
        val aboutTopFrame = view?.findViewById<View>(R.id.aboutTopFrame)
        ImmersionBar.with(this)
            .titleBarMarginTop(aboutTopFrame)
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

}

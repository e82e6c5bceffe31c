/*
 * Hosts a new FeedPublishFragment as the only content of a single-fragment activity;
 * Launcher.start opens it with a plain intent.
 */
package com.telrelio.modules.mine.business.setting.userinfo

import android.content.Context
import android.content.Intent

import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * 我的-反馈的页面
 */
class MineFeedBackActivity: SingleFragmentActivity() {

    override fun createFragment(): FeedPublishFragment {
        return FeedPublishFragment()
    }

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, MineFeedBackActivity::class.java)
            context.startActivity(intent)
        }

    }


}

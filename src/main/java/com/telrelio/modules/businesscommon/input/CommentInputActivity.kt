/*
 * Opens the comment input page hosting CommonInputFragment and remembers which fragment started
 * it. start checks login and an attached activity, then stores the source in the companion. It
 * forwards an optional cache model as a serializable extra and starts for a result whenever a
 * request code is given. The stored source is cleared only when the activity is destroyed while
 * finishing.
 */
package com.telrelio.modules.businesscommon.input

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.telrelio.core.device.StatusBarUtils
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import com.telrelio.modules.mine.service.UserLoginManager

/**
 *类的作用：评论输入页面起始页面
 */
class CommentInputActivity : SingleFragmentActivity() {

    companion object {

        // 评论结果，返回给哪一个fragment
        private var sourceFragment: Fragment? = null

        fun getSourceFragment(): Fragment? {
            return sourceFragment
        }

        /**
         * 评论输入页跳转
         * @param fragment 记录来源
         * @param requestCode >0 需要返回回调 <0、null 不需要返回回调
         * @param model 传递过来的输入缓存
         */
        fun start(fragment: Fragment?, requestCode: Int?, model: CommonInputCacheModel?) {

            if (UserLoginManager.getInstance().needLogin()) return
            val activity = fragment?.activity ?: return

            // 记录来源
            rememberSource(fragment)

            val intent = Intent(activity, CommentInputActivity::class.java)
            if (model != null) {
                intent.putExtra("param_model", model)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Any non-null code goes through startActivityForResult. Android delivers no result
            // for negative codes, which covers the documented <0 case.
            if (requestCode != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivity(intent)
            }
        }

        /**
         * 记录来源
         */
        fun rememberSource(fragment: Fragment?) {
            CommentInputActivity.sourceFragment = fragment
        }
    }

    override fun finish() {
        // Unlike ChatInputActivity, the transition is overridden after super.finish().
        super.finish()
        // 关闭动画
        overridePendingTransition(0, 0)
    }

    override fun createFragment(): CommonInputFragment {
        return CommonInputFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparent(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a real finish clears the source; recreation for a configuration change keeps it for
        // the new instance.
        if (isFinishing) {
            sourceFragment = null
        }
    }

}

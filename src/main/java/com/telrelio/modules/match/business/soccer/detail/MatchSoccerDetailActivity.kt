package com.telrelio.modules.match.business.soccer.detail

import android.os.Bundle
import android.view.WindowManager
import app.router.MatchDetailRouter
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import com.umeng.socialize.UMShareAPI

/**
 * desc: 足球-赛事详情页
 * path: /match/detail
 *
 * 1. 职责
 * 1.1 作为路由入口承载 MatchSoccerDetailFragment，并转发返回键事件到 Fragment.onBackPressed。
 * 1.2 负责在页面结束时释放友盟分享 SDK 的对象。
 * 1.3 约束页面保持屏幕常亮。
 *
 * 2. 依赖关系
 * 2.1 SingleFragmentActivity：模板 Activity；createFragment() 返回实际承载页面的 Fragment。
 * 2.2 MatchSoccerDetailFragment：详情页主业务 Fragment；需要实现 onBackPressed()。
 * 2.3 @RouterPage(path="/match/detail")：美团 Router 路由注册。
 * 2.4 FLAG_KEEP_SCREEN_ON：保持屏幕常亮。
 *
 * 3. 生命周期（Lifecycle）
 * 3.1 onCreate：交由 SingleFragmentActivity 初始化后，启用 FLAG_KEEP_SCREEN_ON。
 * 3.2 onBackPressed：若当前 Fragment 为 MatchSoccerDetailFragment，则委托其处理返回事件；否则不做处理。
 * 3.3 onDestroy：释放友盟 UMShareAPI。
 *
 * 4. 对外 API
 * 4.1 createFragment(): 返回 MatchSoccerDetailFragment 实例（模板方法）。
 */
@RouterPage(path = ["/match/detail"], interceptors = [MatchDetailRouter::class])
class MatchSoccerDetailActivity : SingleFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag keeps the screen on only while this window is shown and needs no manual
        // clearing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun createFragment(): MatchSoccerDetailFragment {
        return MatchSoccerDetailFragment()
    }

    /**
     * super.onBackPressed is never called, so leaving the page is up to the fragment. With any
     * other fragment the back press does nothing.
     */
    override fun onBackPressed() {
        val fragment = this.currentFragment
        if (fragment is MatchSoccerDetailFragment) {
            fragment.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Share SDK resources tied to this activity are released before the base teardown runs.
        UMShareAPI.get(this).release()
        super.onDestroy()
    }
}

/*
 * Hosts a MatchBasketDetailFragment as its single fragment. It is reachable through the router
 * path /match/detail after the MatchDetailRouter interceptor runs, and it keeps the screen on
 * while its window is shown.
 */
package com.telrelio.modules.match.business.basket.detail

import android.os.Bundle
import android.view.WindowManager
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import app.router.MatchDetailRouter

/**
 * 篮球比赛详情Activity
 *
 * 作用：
 * 1. 作为篮球比赛详情页面的容器，承载MatchBasketDetailFragment
 * 2. 处理屏幕常亮（防止屏幕自动锁屏）
 * 3. 支持通过路由跳转到此页面
 * 4. 处理返回键事件，交给Fragment处理返回逻辑
 */
@RouterPage(
    path = ["/match/detail"],
    interceptors = [MatchDetailRouter::class]
)
class MatchBasketDetailActivity : SingleFragmentActivity() {
    
    /**
     * 创建Fragment的方法
     * 
     * 作用：由父类SingleFragmentActivity调用，用于创建并返回要展示的Fragment
     * 在这里创建并返回详情页的Fragment，作为Activity的核心内容显示
     */
    override fun createFragment(): MatchBasketDetailFragment {  // 创建比赛详情Fragment
        // A new fragment instance is returned on each call.
        return MatchBasketDetailFragment()
    }

    /**
     * 处理返回键按下事件
     * 
     * 作用：拦截系统返回键，将其交给Fragment自己处理
     */
    override fun onBackPressed() {  // 处理返回键事件
        // 尝试获取当前显示的Fragment，并检查是否为比赛详情Fragment
        // 如果当前Fragment是MatchBasketDetailFragment，则调用其onBackPressed方法
        currentFragment?.let { fragment ->  // 如果存在当前Fragment
            if (fragment is MatchBasketDetailFragment) {  // 并且当前Fragment是比赛详情Fragment
                // Back presses go only to a detail fragment. The superclass handler is never
                // called, so with any other fragment, or with none, the press does nothing here.
                fragment.onBackPressed()  // 调用Fragment的返回处理方法
            }
        }
    }

    /**
     * Activity创建时调用的方法
     * 
     * 作用：进行Activity的初始化工作
     * 在这里设置屏幕常亮标志，防止屏幕自动锁屏
     */
    override fun onCreate(savedInstanceState: Bundle?) {  // Activity初始化
        // The superclass setup runs first, then the flag is added. FLAG_KEEP_SCREEN_ON applies
        // only to this activity's window, so it stops affecting the screen once that window is
        // gone.
        super.onCreate(savedInstanceState)  // 调用父类的onCreate方法
        
        // 添加窗口标志，保持屏幕常亮
        // FLAG_KEEP_SCREEN_ON：设置此标志后，屏幕将始终保持亮起状态，不会自动锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

package com.telrelio.modules.data.business.pages

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.core.device.KeyboardUtil
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity
import route.SearchRouteHandler

/**
 * 资料库的搜索主页
 */
@RouterPage(
    path = [
        "/data/material/search"
    ],
    interceptors = [
        SearchRouteHandler::class
    ]
)
/**
 * Opened through the router path above, with SearchRouteHandler registered as its interceptor.
 */
class SearchMaterialPage : SingleFragmentActivity() {

    override fun finish() {
        // Hides the keyboard that the search fragment opened, before the activity finishes.
        KeyboardUtil.hideKeyBoard(this)
        super.finish()
    }

    /**
     * 创建搜索的Fragment窗体
     */
    override fun createFragment(): Fragment {
        return SearchMaterialFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

/*
 * Hosts the circle detail page as a single CircleDetailFragment. The page is opened through the
 * "/ball_circle/detail" router path, which first goes through CircleDetailRouteHandler. onCreate
 * calls setCoverFullScreen after the base setup.
 */
package com.telrelio.modules.home.business.circle

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.modules.businessbase.component.activity.SingleFragmentActivity

/**
 * des:球圈详情
 */
@RouterPage(
    path = ["/ball_circle/detail"],
    interceptors = [CircleDetailRouteHandler::class]
)
/**
 * Opening this path first passes through CircleDetailRouteHandler.
 */
class CircleDetailActivity : SingleFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCoverFullScreen()
    }

    override fun createFragment(): Fragment {
        return CircleDetailFragment()
    }
}

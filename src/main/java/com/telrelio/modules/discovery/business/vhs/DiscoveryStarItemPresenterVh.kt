/*
 * Binds one recommended-user row: avatar, name, level, a follow button, an update badge, and
 * either a text description or a three-column grid of that user's videos. The nested grid gets its
 * decoration, layout manager and adapter once in init. Each bind only hands the adapter a new
 * list. Tapping the avatar or the name opens that user's home. The follow tap goes back to the
 * item's presenter together with the row position.
 */
package com.telrelio.modules.discovery.business.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.navigation.HomeNavigator
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.clearAllDecoration
import com.telrelio.core.view.rv.itemdecoration.RvGridItemDecoration
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.mine.service.UserLoginManager
import images.load
import kotlinx.android.synthetic.main.discovery_page_star_item.*

class DiscoveryStarItemPresenterVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<StarItemViewModel>(
    context,
    parent,
    R.layout.discovery_page_star_item
) {
    private var mVideoAdapter = CommonRenderAdapter()

    init {
        // Decorations are cleared first so the spacing decoration added next is the only one, even
        // if the list already carries one.
        videoList.clearAllDecoration()
        videoList.addItemDecoration(
            RvGridItemDecoration(
                DpiUtil.dp2px(7f)
            )
        )
        videoList.layoutManager = GridLayoutManager(context, 3)
        videoList.adapter = mVideoAdapter
    }

    private fun bindFollowBt(data: StarItemViewModel?, position: Int) {
        val bean = data?.itemData
        // The follow button stays hidden on the signed-in user's own row, even when a follow state
        // is present.
        val isNotCurrent = !UserLoginManager.getInstance().isCurrentUser(bean?.id)
        // Only known follow states (0 or 1) show the button
        var visible = false
        // Any other value, including a null bean or state, leaves visible false, so the button is
        // GONE.
        when (bean?.followState) {
            0 -> {
                followBt.followState = false
                visible = true
            }
            1 -> {
                followBt.followState = true
                visible = true
            }
        }
        followBt.visibility = if (isNotCurrent && visible) View.VISIBLE else View.GONE
        // The listener is set again on each bind, so a recycled row reports the current data and
        // position.
        followBt.setIntervalClickListener {
            data?.presenter?.onFollowClick(data, position)
        }
    }

    override fun onBind(data: StarItemViewModel?, position: Int) {
        val itemData = data?.itemData
        userAvatar.load(itemData?.avatar?.simgUrl)

        userAvatar.setIntervalClickListener {
            HomeNavigator.openHome(it.context, itemData?.id)
        }
        userName.text = itemData?.nickName
        userName.setIntervalClickListener {
            HomeNavigator.openHome(it.context, itemData?.id)
        }
        // A null or empty list counts as no video, and exactly one of subTitle and videoList is
        // shown.
        val hasVideo = data?.videos?.isNotEmpty() == true
        subTitle.visibility = if (hasVideo) View.GONE else View.VISIBLE
        subTitle.text = itemData?.userDesc

        videoList.visibility = if (hasVideo) View.VISIBLE else View.GONE
        // The list is passed even when null; the grid is hidden then.
        mVideoAdapter.setDataList(data?.videos)

        userLevel.level = itemData?.level ?: 0

        bindFollowBt(data, position)
        // The badge needs both videos and todayUpdate equal to 1; todayUpdate 1 with an empty list
        // stays hidden.
        updateIcon.visibility = if (hasVideo && itemData?.todayUpdate == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}

/*
 * Binds one row of the recommended-expert dialog from the presenter's itemData, filling in the
 * avatar, article-count badge, two level icons, name and streak label. The follow button reflects
 * the current followState. When tapped, it asks UserFollowManager to switch this uid to the
 * opposite state.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.mine.service.UserFollowManager
import image.ImageLoader

class VHomeRecProfessorDialogItemVh(val context: Context, parent: ViewGroup) : BaseVh<HomeRecProfessorDialogPresenter>(context, parent, R.layout.v_home_rec_professor_dialog_item_layout) {

    /**
     * If the presenter or its itemData is null, the method returns without touching any view, so a
     * reused row keeps whatever the previous bind left.
     */
    override fun onBind(data: HomeRecProfessorDialogPresenter?, position: Int) {
        ((data ?: return).itemData ?: return).run {
            containerView!!.findViewById<WebImageView>(R.id.vRecDialogAvatar).apply {
                ImageLoader.loadImage(this, avatarUrl?.url)
            }
            // A null count is treated as zero, and the badge shows only for positive counts: 3
            // displays "3", while 0 or null hides the badge.
            if ((articleCount ?: 0) > 0) {
                containerView!!.findViewById<TextView>(R.id.vRecDialogTag).run {
                    visibility = View.VISIBLE
                    text = articleCount.toString()
                }
            } else {
                containerView!!.findViewById<TextView>(R.id.vRecDialogTag).run {
                    visibility = View.GONE
                }
            }
            containerView!!.findViewById<WebImageView>(R.id.vRecDialogRightLevel).run {
                setImageURI(rightIcon)
            }
            containerView!!.findViewById<WebImageView>(R.id.vRecDialogBottomLevel).run {
                setImageURI(bottomIcon)
            }
            containerView!!.findViewById<TextView>(R.id.vRecDialogName).run {
                text = nickname
            }
            containerView!!.findViewById<TextView>(R.id.vRecDialogLianTag).run {
                // The label is maxHighNum followed by a fixed suffix, and a null maxHighNum is
                // printed as "null".
                text = "${maxHighNum}连红"
            }
            // toState is the value sent on tap: a followState of 1 gives 0, and any other value,
            // including null, gives 1.
            val toState = if (followState == 1) {
                containerView!!.findViewById<TextView>(R.id.vRecDialogFollow).run {
                    text = "已关注"
                    setBackgroundResource(R.drawable.common_bg_e5e5e5_radius16)
                }
                0
            } else {
                containerView!!.findViewById<TextView>(R.id.vRecDialogFollow).run {
                    text = "+关注"
                    setBackgroundResource(R.drawable.common_bg_1678fc_radius16)
                }
                1
            }
            // The listener is replaced on every bind, so it always uses this bind's toState and
            // uid.
            containerView!!.findViewById<TextView>(R.id.vRecDialogFollow).setIntervalClickListener {
                UserFollowManager.instanceLazy.followUser(this@run.uid, toState)
            }
        }
    }
}

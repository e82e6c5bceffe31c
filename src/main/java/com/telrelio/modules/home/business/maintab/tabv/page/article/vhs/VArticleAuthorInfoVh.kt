/*
 * Binds the author card on an article page from an AuthorFollowPresenter's itemData: avatar and
 * icons, article count, name, a description that collapses to two lines, two tag rows and a follow
 * button. All work happens in onBind. It first resets state a recycled view could carry over (tag
 * views, second-row visibility, expand label, line limit) and then fills it. The follow button
 * sends a toggled state to UserFollowManager, and the card itself opens the author's home through
 * HomeNavigator. Overflow of the description is measured after layout, by posting to the
 * description view.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.HomeNavigator
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.flowlayout.FlowLayout
import com.telrelio.core.view.flowlayout.TagAdapter
import com.telrelio.core.view.flowlayout.TagFlowLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.tag.VTagView
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.model.VTag
import com.telrelio.modules.mine.service.ResultCallback
import com.telrelio.modules.mine.service.UserFollowManager
import com.telrelio.modules.mine.service.UserLoginManager
import image.ImageLoader

class VArticleAuthorInfoVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<AuthorFollowPresenter>(context,parent,R.layout.v_article_author_info_layout) {


    /**
     * When data or itemData is null nothing is bound, so the views keep whatever the previous bind
     * set.
     */
    override fun onBind(data: AuthorFollowPresenter?, position: Int) {
        data?.itemData?.let { itemData->
            containerView?.findViewById<WebImageView>(R.id.vArticleAuthorAvatar)!!.let {
                ImageLoader.loadUrl(it,itemData.avatar?.url)
            }
            containerView?.findViewById<WebImageView>(R.id.vArticleAuthorBottomIcon)!!.setImageURI(itemData.bottomIcon)
            containerView?.findViewById<WebImageView>(R.id.vArticleAuthorRightIcon)!!.setImageURI(itemData.rightIcon)
            // articleCount is a string. A non-numeric value such as "12k" parses to null and hides
            // the count, as do "0" and negatives, while "5" shows the raw text "5".
            val articleCount = itemData.articleCount?.toIntOrNull()
            if (articleCount != null && articleCount > 0 )  {
                containerView?.findViewById<TextView>(R.id.vArticleTopAvatar)!!.visibility = View.VISIBLE
                containerView?.findViewById<TextView>(R.id.vArticleTopAvatar)!!.text = itemData.articleCount
            } else {
                containerView?.findViewById<TextView>(R.id.vArticleTopAvatar)!!.visibility = View.GONE
            }

            containerView?.findViewById<TextView>(R.id.vArticleAuthorName)!!.text = itemData.nickName
            // Falls back from userDesc to customDesc, then to an empty string. An empty userDesc
            // counts as missing, just like null.
            containerView?.findViewById<TextView>(R.id.vArticleAuthorDesc)!!.text = let {
                if (!itemData.userDesc.isNullOrEmpty()) {
                    itemData.userDesc
                }else
                    if (!itemData.customDesc.isNullOrEmpty()) {
                        itemData.customDesc
                    } else ""
            }
            // Clearing first drops tag views left by a recycled item. If firstTags is empty no
            // adapter is set, so this row stays empty but still visible.
            containerView?.findViewById<TagFlowLayout>(R.id.vArticleAuthorTagLayout)!!.removeAllViews()
            if (!itemData.firstTags.isNullOrEmpty()) {
                containerView?.findViewById<TagFlowLayout>(R.id.vArticleAuthorTagLayout)!!.adapter = object : TagAdapter<VTag>(itemData.firstTags) {
                    // Each tag becomes a new VTagView. A null tag gets style 0 and null text.
                    override fun getView(parent: FlowLayout?, position: Int, t: VTag?): View { // t 不确保非空
                        val tagView = VTagView(context)
                        tagView.setTagType(t?.style ?: 0)
                        tagView.text = t?.text
                        return tagView
                    }
                }
            }
            containerView?.findViewById<TagFlowLayout>(R.id.vArticleTagSecondLayout)!!.removeAllViews()
            // Unlike the first row, the second row is set to GONE when it has no tags.
            if (!itemData.secondTags.isNullOrEmpty()) {
                containerView?.findViewById<TagFlowLayout>(R.id.vArticleTagSecondLayout)!!.visibility = View.VISIBLE
                containerView?.findViewById<TagFlowLayout>(R.id.vArticleTagSecondLayout)!!.adapter = object : TagAdapter<VTag>(itemData.secondTags) {
                    override fun getView(
                        parent: FlowLayout?,
                        position: Int,
                        t: VTag?
                    ): View {
                        val tagView = VTagView(context)
                        tagView.setTagType(t?.style ?: 0)
                        tagView.text = t?.text
                        return tagView
                    }
                }
            }else {
                containerView?.findViewById<TagFlowLayout>(R.id.vArticleTagSecondLayout)!!.visibility = View.GONE
            }
            // The follow button is hidden when uid matches the logged-in user. The follow styling
            // below is still applied to it.
            if (!UserLoginManager.instance.isCurrentUser(itemData.uid)) {
                containerView?.findViewById<TextView>(R.id.vArticleAuthorFocus)!!.visibility = View.VISIBLE
            }else {
                containerView?.findViewById<TextView>(R.id.vArticleAuthorFocus)!!.visibility = View.GONE
            }

            //0 无关注 1已关注
            if (itemData.followState == 1) {
                containerView?.findViewById<TextView>(R.id.vArticleAuthorFocus)!!.setBackgroundResource(R.drawable.new_article_focus_view_bg)
                containerView?.findViewById<TextView>(R.id.vArticleAuthorFocus)!!.text = "已关注"
                containerView?.findViewById<TextView>(R.id.vArticleAuthorFocus)!!.setTextColor(
                    ColorUtils.getColorInt(R.color.c_939393))
            }else {
                containerView?.findViewById<TextView>(R.id.vArticleAuthorFocus)!!.setBackgroundResource(R.drawable.new_article_unfocus_view_bg)
                containerView?.findViewById<TextView>(R.id.vArticleAuthorFocus)!!.text = "+ 关注"
                containerView?.findViewById<TextView>(R.id.vArticleAuthorFocus)!!.setTextColor(
                    ColorUtils.getColorInt(R.color.c_1678FC))
            }
            containerView?.findViewById<View>(R.id.vArticleAuthorFocus)!!.setIntervalClickListener {
                // A null followState ignores the tap. Otherwise 1 sends 0 and any other value
                // sends 1; for example, state 0 requests 1. The callback does nothing and the
                // button is not restyled here, so a new look appears only when the card is bound
                // again with new data.
                itemData.followState?.let { state->
                    val followStateNew = if (state == 1) {
                        0
                    } else  1
                    UserFollowManager.instanceLazy.followUser(itemData.uid,followStateNew,object : ResultCallback {
                        override fun onResult(success: Boolean, code: Int?) {

                        }
                    })
                }
            }

            // A tap outside the focus and expand buttons opens the home page for the author's uid.
            itemView.setIntervalClickListener {
                HomeNavigator.openHome(context, itemData.uid)
            }

            // Resets to the expand label and two lines before measuring, so a row recycled while
            // expanded starts collapsed.
            containerView?.findViewById<TextView>(R.id.vArticleAuthorDescMaxBtn)!!.text = "展开"
            containerView?.findViewById<TextView>(R.id.vArticleAuthorDesc)!!.maxLines = 2
            // Show the expand button only when the description is ellipsized
            containerView?.findViewById<TextView>(R.id.vArticleAuthorDesc)!!.post {
                // Runs after the text is laid out, when lineCount and layout are ready. An
                // ellipsis count above zero on the last visible line means the text was cut at two
                // lines. INVISIBLE keeps the button's space when it is not needed.
                containerView?.findViewById<TextView>(R.id.vArticleAuthorDesc)!!.apply {
                    val lineCount = this.lineCount
                    val ellipsisCount = this.layout.getEllipsisCount(lineCount - 1)
                    if (ellipsisCount > 0) {
                        containerView?.findViewById<TextView>(R.id.vArticleAuthorDescMaxBtn)!!.visibility = View.VISIBLE
                        containerView?.findViewById<TextView>(R.id.vArticleAuthorDesc)!!.maxLines = 2
                    } else {
                        containerView?.findViewById<TextView>(R.id.vArticleAuthorDescMaxBtn)!!.visibility = View.INVISIBLE
                    }
                }
            }

            containerView?.findViewById<View>(R.id.vArticleAuthorDescMaxBtn)!!.setIntervalClickListener {
                // The button's own label holds the toggle state. The collapse label goes back to
                // two lines; otherwise the description opens to four lines, and longer text stays
                // ellipsized.
                if ("收起" == containerView?.findViewById<TextView>(R.id.vArticleAuthorDescMaxBtn)!!.text) {
                    containerView?.findViewById<TextView>(R.id.vArticleAuthorDescMaxBtn)!!.text = "展开"
                    containerView?.findViewById<TextView>(R.id.vArticleAuthorDesc)!!.maxLines = 2
                } else {
                    containerView?.findViewById<TextView>(R.id.vArticleAuthorDescMaxBtn)!!.text = "收起"
                    containerView?.findViewById<TextView>(R.id.vArticleAuthorDesc)!!.maxLines = 4
                }
            }
        }

    }

}

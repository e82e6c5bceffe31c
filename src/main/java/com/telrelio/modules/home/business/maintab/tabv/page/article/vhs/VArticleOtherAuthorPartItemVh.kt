/*
 * Binds one row in a list of other articles: author avatar, name, hit rate, article count, tag
 * chips, two icons, the first match's play tag, a price label and a tap that opens the article.
 * Every field is read from the presenter's itemData, mostly through its author, and each view is
 * looked up in containerView on each bind. When data or itemData is null the whole block is
 * skipped, and the views keep whatever the previous bind left.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.article3.ArticleNavigator
import image.ImageLoader
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.flowlayout.FlowLayout
import com.telrelio.core.view.flowlayout.TagAdapter
import com.telrelio.core.view.flowlayout.TagFlowLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.tag.VTagView
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.font.FontManager
import com.telrelio.modules.home.business.maintab.model.VTag

class VArticleOtherAuthorPartItemVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<VArticleOtherAuthorPresenter>(context, parent, R.layout.v_article_detail_other_author_item_vh_layout) {


    override fun onBind(data: VArticleOtherAuthorPresenter?, position: Int) {
        data?.itemData?.let { itemData ->
            val avatar = containerView!!.findViewById<WebImageView>(R.id.vArticleOtherAuthorAvatar)
            ImageLoader.load(avatar, itemData.author?.avatar?.url)

            // The hit rate arrives as a string and is parsed to Int, so "75" becomes 75, while
            // "75.5" or an empty value gives null and takes the hidden branch below.
            var hitRate = itemData.author?.hitRate?.toIntOrNull()

            containerView!!.findViewById<TextView>(R.id.vArticleOtherRatioUnit).setTypeface(FontManager.getInstance().getFontTypeface())
            //命中率>=60
            if (hitRate != null && hitRate >= 60) {
                containerView!!.findViewById<LinearLayout>(R.id.vArticleOtherAuthorRatioLayout).visibility = View.VISIBLE
                containerView!!.findViewById<TextView>(R.id.vArticleOtherAuthorRatioHint).visibility = View.VISIBLE
                containerView!!.findViewById<TextView>(R.id.vArticleOtherAuthorRatio).setTypeface(FontManager.getInstance().getFontTypeface())
                // The original string is shown rather than the parsed number, so "075" is
                // displayed as "075" even though it parsed to 75.
                containerView!!.findViewById<TextView>(R.id.vArticleOtherAuthorRatio).text = itemData.author?.hitRate

            } else {
                containerView!!.findViewById<LinearLayout>(R.id.vArticleOtherAuthorRatioLayout).visibility = View.GONE
                containerView!!.findViewById<TextView>(R.id.vArticleOtherAuthorRatioHint).visibility = View.GONE
            }

            containerView!!.findViewById<TextView>(R.id.vArticleOtherAuthorName).text = itemData.author?.nickName

            // The article count is parsed the same way as the hit rate: "12" shows the row with
            // the text "12", while "0", a negative value or non-numeric text hides it.
            val articleCount = itemData.author?.articleCount?.toIntOrNull()

            if (articleCount != null && articleCount > 0) {
                containerView!!.findViewById<TextView>(R.id.vArticleOtherNumber).visibility = View.VISIBLE
                containerView!!.findViewById<TextView>(R.id.vArticleOtherNumber).text = itemData.author?.articleCount
            } else {
                containerView!!.findViewById<TextView>(R.id.vArticleOtherNumber).visibility = View.GONE
            }

            // Old chips are removed first so a recycled holder does not keep the previous author's
            // tags; when firstTags is null or empty, no adapter is set and the layout stays empty.
            containerView!!.findViewById<TagFlowLayout>(R.id.vArticleOtherAuthorTag).removeAllViews()
            if (!itemData.author?.firstTags.isNullOrEmpty()) {
                val vTagView = containerView!!.findViewById<TagFlowLayout>(R.id.vArticleOtherAuthorTag)
                // Each VTag becomes a VTagView whose type comes from its style, falling back to 0
                // when the style is null.
                vTagView.adapter = object : TagAdapter<VTag>(itemData.author?.firstTags) {
                    override fun getView(parent: FlowLayout?, position: Int, tag: VTag?): View {
                        return VTagView(context).apply {
                            setTagType(tag?.style ?: 0)
                            setText(tag?.text)
                        }
                    }
                }
            }

            containerView!!.findViewById<WebImageView>(R.id.vArticleOtherAuthorBottom)
                .setImageURI(itemData.author?.bottomIcon)
            containerView!!.findViewById<WebImageView>(R.id.vArticleOtherAuthorRight).
                setImageURI(itemData.author?.rightIcon)

            // Only the first entry of matchInfo is used; an empty list or a missing playTag leaves
            // the play tag view as it was.
            itemData.matchInfo?.getOrNull(0)?.playTag?.let {

                containerView!!.findViewById<VTagView>(R.id.vArticleOtherAuthorPlayTag).setTagType(it.style!!)
                containerView!!.findViewById<VTagView>(R.id.vArticleOtherAuthorPlayTag).setText(it.text)

            }

            // Types 2 and 3 share the paid form, which appends the coin suffix to the price, so a
            // price of 18 gives "18" followed by the suffix; any other priceType leaves the label
            // unchanged.
            when (itemData.priceType) {
                "1" -> {
                    ///免费
                    containerView!!.findViewById<TextView>(R.id.vArticleOtherAuthorPrice).text = "免费查看"

                }

                "2", "3" -> {
                    ///付费
                    containerView!!.findViewById<TextView>(R.id.vArticleOtherAuthorPrice).text = itemData.price.toString() + "V币查看"
                }

                "4" -> {
                    ///粉丝免费
                    containerView!!.findViewById<TextView>(R.id.vArticleOtherAuthorPrice).text = "粉丝免费"
                }
            }

            // The listener is replaced on each bind, so a tap opens the article id from the latest
            // bound data.
            itemView.setIntervalClickListener {
                ArticleNavigator.openArticleDetail(context, itemData.articleId, "文章详情页")
            }

        }

    }


}

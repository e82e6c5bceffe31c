/*
 * Binds one article row of the home list. Tapping the row opens the article and passes the item
 * and position to the item's click listener. The author block, level badge, title, extra text,
 * follow button and label are filled from the item's itemData. Subclasses supply the layout and
 * call super.onBind before binding their own views. Every view is looked up in containerView by id
 * on each bind.
 */
package com.telrelio.modules.businesscommon.article.vhs

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.article4.ArticleNavigator
import app.navigation.HomeNavigator
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.customviewgroup.ClipLayout
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.businesscommon.font.FontManager
import com.telrelio.modules.home.view.FollowView
import com.telrelio.modules.home.view.LevelView
import com.telrelio.modules.mine.service.UserLoginManager
import image.ImageLoader

/**
 * 首页列表文章vh
 */
abstract class HomeListArticleVh(val context:Context, parent: ViewGroup, layoutId:Int):BaseVh<ArticleItemModel>(context,parent,layoutId) {

    /**
     * Each optional view is set to both VISIBLE and GONE on its own branch, so a row bound again
     * shows only the current item's state.
     */
    override fun onBind(data: ArticleItemModel?, position: Int) {
        val model=data?.itemData
        itemView.setIntervalClickListener {
            ArticleNavigator.openArticle(it.context,model?.articleUrl)
            data?.itemClickListener?.onItemClick(data,position)
        }
        // A null item counts as not hidden, so the author block is shown.
        val isShowAuthorView=!(data?.isAuthorHidden() ?: false)
        if(isShowAuthorView){
            containerView?.findViewById<View>(R.id.homePageArticleAuthor)?.visibility=View.VISIBLE
        }else{
            containerView?.findViewById<View>(R.id.homePageArticleAuthor)?.visibility=View.GONE
        }
        val author=model?.author
        ImageLoader.loadAvatar(containerView?.findViewById<WebImageView>(R.id.articleAuthorAvatar)!!,author?.avatar?.simgUrl)//头像
        containerView?.findViewById<WebImageView>(R.id.articleAuthorBottomImg)?.setImageURI(author?.bottomIcon)
        containerView?.findViewById<TextView>(R.id.articleAuthorName)?.setText(author?.nickName)
        containerView?.findViewById<TextView>(R.id.articleCreateTime)?.setText(NumberFormatUtils.formatRelativeTime(model?.createTime))

        // Opens the author's home page with the author id. The avatar and the name both use this
        // same handler.
        val jumpArticleDetail={it:View->
            HomeNavigator.openHome(it.context,author?.id)
        }
        containerView?.findViewById<View>(R.id.articleAuthorAvatar)?.setIntervalClickListener(jumpArticleDetail)
        containerView?.findViewById<View>(R.id.articleAuthorName)?.setIntervalClickListener(jumpArticleDetail)
        //处理等级信息
        val level=author?.level
        // The badge is hidden when the author has no level. A null author also gives a null level
        // and hides it.
        if(level!=null){
            containerView?.findViewById<LevelView>(R.id.articleAuthorLevel)?.visibility=View.VISIBLE
            containerView?.findViewById<LevelView>(R.id.articleAuthorLevel)?.setLevel(level)
        }else{
            containerView?.findViewById<LevelView>(R.id.articleAuthorLevel)?.visibility=View.GONE
        }
        //文章内容
        containerView?.findViewById<TextView>(R.id.homePageArticleTitle)?.setText(model?.titleChar)
        // LinkMovementMethod lets clickable spans in the text from genExtraInfo() receive taps.
        containerView?.findViewById<TextView>(R.id.homePageArticleExtra)?.movementMethod=LinkMovementMethod.getInstance()
        containerView?.findViewById<TextView>(R.id.homePageArticleExtra)?.setText(model?.genExtraInfo())
        //处理关注按钮
        bindFollowBt(data, position)
        // The label shows only when there is no hit image URL and the label text is non-empty. For
        // example, an empty URL with text "A" shows it, while any non-empty hit image URL hides it
        // whatever the text.
        val isOversea=TextUtils.isEmpty(model?.hitImg?.url)&&!model?.lableInfo?.labelText.isNullOrEmpty()
        if(isOversea){//国际盘标签
            containerView?.findViewById<ClipLayout>(R.id.labelLayout)?.visibility=View.VISIBLE
            containerView?.findViewById<TextView>(R.id.overseaLabel)?.setText(model?.lableInfo?.labelText)
            containerView?.findViewById<TextView>(R.id.overseaLabel)?.typeface= FontManager.lazyInstance.getOverseaTagTypeface()
            // labelColor is turned into a color int by ColorUtils and used as the label
            // background.
            containerView?.findViewById<TextView>(R.id.overseaLabel)?.setBackgroundColor(ColorUtils.getColorInt(model?.lableInfo?.labelColor))
        }else{
            containerView?.findViewById<ClipLayout>(R.id.labelLayout)?.visibility=View.GONE
        }
    }

    /**
     * Shows the follow button only for another user's author, on an item that is followable and
     * has followState 0 or 1. Its click is wired to the item's followClickListener.
     */
    private fun bindFollowBt(data:ArticleItemModel?,position: Int){
        val model=data?.itemData
        val isCurrentUser=UserLoginManager.getLazyInstance().isCurrentUser(model?.author?.id)
        // With no item the button counts as followable, so hiding then depends only on the other
        // two checks.
        val isShowFollowView=data?.isFollowable() ?: true
        val followState=model?.author?.followState
        val followBt= containerView?.findViewById<FollowView>(R.id.followBt)
        // A followState of 0 sets not-followed and 1 sets followed. Any other value, including
        // null, hides the button: followState 2 gives hasFollowState false and GONE.
        val hasFollowState=when(followState){
            0,->{
                followBt?.setFollowState(false)
                true
            }
            1->{
                followBt?.setFollowState(true)
                true
            }
            else->{//不显示
                false
            }
        }
        followBt?.visibility=if(isCurrentUser || !isShowFollowView || !hasFollowState) View.GONE else View.VISIBLE
        // The listener receives the bound item and its position, so it can tell which row's author
        // to follow.
        followBt?.setIntervalClickListener {
            data?.followClickListener?.invoke(data,position)
        }
    }

}

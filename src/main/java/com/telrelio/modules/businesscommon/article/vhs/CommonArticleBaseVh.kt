/*
 * Binds the shared parts of an article list row: like, comment, share, follow, liked-user list,
 * extra info, time and circle label. Subclasses call these bind methods from their own binding
 * with the row's views and item. The holder keeps one like animator and one share animator, and
 * cancels each before a new run because the holder is rebound to other items. Tag and circle
 * background drawables are built lazily and then reused by this holder.
 */
package com.telrelio.modules.businesscommon.article.vhs

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.simplecallback.SimpleAnimatorLisenter
import com.telrelio.core.view.textview.setTextOrHide
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.action.ArticleShareKey
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.article.view.ArticleUserLayout
import com.telrelio.modules.businesscommon.event.ItemEventTracker
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.home.view.FollowView
import com.telrelio.modules.mine.business.login.UserLoginActivity
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import app.circle.CircleNavigator
import app.article4.ArticleNavigator

/**
 * 文章扩展基类
 */
abstract class CommonArticleBaseVh<T : CommonArticleItem<out CommonArticleModel>> constructor(
    context: Context,
    parent: ViewGroup,
    res: Int,
) : BaseVh<T>(context, parent, res) {

  /**
   * Swaps the static like icon and the Lottie view for the length of the animation, so that only
   * the Lottie view shows while it plays.
   */
  class LikeAnimListener(
      private val actionLike: View,
      private val likeAnim: LottieAnimationView,
  ) : SimpleAnimatorLisenter() {
    override fun onAnimationEnd(animation: Animator) {
      super.onAnimationEnd(animation)
      actionLike.visibility = View.VISIBLE
      likeAnim.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
      super.onAnimationStart(animation)
      actionLike.visibility = View.GONE
      likeAnim.visibility = View.VISIBLE
    }
  }

  private var mLatestTag: Drawable? = null

  private var mSeriesTag: Drawable? = null
  private var mCircleBg: Drawable? = null

  // 点赞状态切换动画
  private var mLikeAnimator: ValueAnimator? = null

  // 分享动画效果
  private var mShareAnim: ValueAnimator? = null

  /**
   * Sets the icon from the like state at bind time. The click listener calls animLike before
   * onLikeClick, so the animation sees the state from before the toggle.
   */
  protected fun bindActionLike(
      likeFrame: View?,
      likeView: ImageView?,
      animView: LottieAnimationView?,
      data: CommonArticleItem<*>?,
      position: Int,
  ) {
    val model = data?.itemData
    likeView?.setImageResource(
        if (model?.isLike() == true) R.mipmap.common_article_icon_like_selected else R.mipmap.common_article_icon_like
    )
    likeFrame?.setIntervalClickListener {
      animLike(likeView, animView, data)
      data?.getActionHandler()?.onLikeClick()
    }
  }

  /**
   * Opens the article with its comment flag set to true and reports the click. A logged-out user
   * must log in first.
   */
  protected fun bindActionComment(view: View?, data: CommonArticleItem<*>?, position: Int) {
    val data2 = data?.itemData
    view?.setIntervalClickListener {
      val action = {
        ArticleNavigator.openArticle(it.context, data2?.articleUrl, true)
        // 上报数据埋点
        ItemEventTracker.trackCommentBox(data2?.articleId)
      }
      if (UserLoginManager.getInstance().isLoggedIn) {
        action()
      } else {
        // This is a one-shot observer: it removes itself on the first state change. The action
        // runs only if that change is a successful login.
        UserLoginManager.getInstance().addLoginObserver(object : LoginObserverAdapter() {
          override fun onLoginStateChanged(loggedIn: Boolean) {
            UserLoginManager.getInstance().removeObserver(this)
            if (loggedIn) {
              action()
            }
          }
        })
        UserLoginActivity.launcher()
      }
    }
  }

  /**
   * Routes a share click to the item's share handler if it has one. Otherwise it posts an
   * ArticleShareKey on the event bus. It also picks the WeChat or plain share icon and can play a
   * scale-in effect.
   */
  protected fun bindActionShare(
      shareView: ImageView?,
      data: CommonArticleItem<*>?,
      position: Int,
      needAnim: Boolean = false,
  ) {
    if (shareView == null) {
      return
    }
    val data2 = data?.itemData
    shareView.setIntervalClickListener {
      data?.onShareClick()
      if (data?.getShareHandler() != null) {
        data.getShareHandler()!!.onShare(data)
      } else {
        LiveEventBus.get<Any>("HomePageArticleShareEvent")
            .post(ArticleShareKey(data2?.articleUrl, data2?.articleId))
      }

    }
    // 是否需要分享微信icon已经动画
    val shareWechatAnim = data?.let {
      // The animation needs WeChat sharing to be shown and enabled, and also needs the animation
      // flag. A null item gives false.
      val shareWx = !it.isWechatShareHidden() && it.isWechatShareEnabled()
      shareWx && it.isWechatShareAnimEnabled()
    } ?: false
    val shareWechat = data?.let {
      !it.isWechatShareHidden() && it.isWechatShareEnabled()
    } ?: false
    shareView.setImageResource(if (shareWechat) R.mipmap.common_article_icon_wechat else R.mipmap.common_article_icon_share)
    // Resets the scale before cancelling, so that a rebind with no animation leaves the icon at
    // full size.
    shareView.scaleX = 1f
    shareView.scaleY = 1f
    mShareAnim?.cancel()
    if (shareWechatAnim && needAnim) {
      // The animator is built once per holder and then reused. Its update listener scales the view
      // that was passed on that first build.
      val shareAnim: ValueAnimator = mShareAnim ?: ValueAnimator().apply {
        setFloatValues(0f, 1f)
        interpolator = OvershootInterpolator()
        duration = 500
        addUpdateListener {
          // OvershootInterpolator pushes the value a little past 1 before it settles, so the icon
          // briefly grows beyond full size.
          val fraction = it.animatedValue as? Float ?: 1f
          shareView.scaleX = fraction
          shareView.scaleY = fraction
        }
      }
      shareAnim.start()
      mShareAnim = shareAnim
    }
  }

  /**
   * Shows the follow button only when the author is someone else, the item allows it, and the
   * follow state is known. A click forwards the row position to the item's action handler.
   */
  fun bindFollowBt(
      follotBtView: FollowView?,
      data: CommonArticleItem<*>?,
      position: Int,
  ) {
    if (follotBtView == null) {
      return
    }
    val model = data?.itemData
    val isNotMine =
        !UserLoginManager.getInstance().isCurrentUser(model?.author?.id)
    // A null item counts as "show".
    val showFollowView = data?.isShowFollow() ?: true
    // State 0 means not followed and 1 means followed. Any other value, null included, hides the
    // button. For example, state 2 gives flag false, so the button is GONE.
    val flag = when (model?.author?.followState) {
      0 -> {
        follotBtView.setFollowState(false)
        true
      }

      1 -> {
        follotBtView.setFollowState(true)
        true
      }

      else -> {
        false
      }
    }
    follotBtView.visibility = if (isNotMine && showFollowView && flag) View.VISIBLE else View.GONE
    follotBtView.setIntervalClickListener {
      data?.apply {
        getActionHandler().onFollowClick(position)
      }
    }
  }

  /**
   * Passes the liked-user list, the current like state and the userThumb flag to the layout. A
   * null item gives false for both flags.
   */
  protected fun bindLikeUserList(
      view: ArticleUserLayout?,
      data: CommonArticleItem<*>?,
      position: Int,
  ) {
    val vm = data?.itemData
    view?.setList(vm?.userLikeList, vm?.isLike() == true, vm?.userThumb == true)
  }

  /**
   * Does nothing when either view is null or the user is logged out, but the cancel on the next
   * line still runs before the login check.
   */
  private fun animLike(
      actionLike: View?,
      likeAnim: LottieAnimationView?,
      data: CommonArticleItem<*>?,
  ) {
    if (actionLike == null || likeAnim == null) {
      return
    }
    mLikeAnimator?.cancel()
    if (!UserLoginManager.getInstance().isLoggedIn) {
      return
    }
    val vm = data?.itemData
    // 动画这里分2种，一种是点赞，一种是取消点赞
    val isLiked = vm?.isLike() ?: false
    // An item that is already liked is being unliked, so the views are reset with no animation.
    // For an item not yet liked, Lottie progress runs from 0 to 1 over 500 ms.
    if (isLiked) {
      actionLike.visibility = View.VISIBLE
      likeAnim.visibility = View.GONE
    } else {
      // 隐藏当前赞
      actionLike.visibility = View.INVISIBLE
      likeAnim.visibility = View.VISIBLE
      val animator = ValueAnimator().apply {
        setFloatValues(0f, 1f)
        this.duration = 500
        addListener(LikeAnimListener(actionLike, likeAnim))
        addUpdateListener { likeAnim.progress = it.animatedFraction }
      }
      animator.start()
      // Kept so that the next click or rebind can cancel a run that is still playing.
      mLikeAnimator = animator
    }
  }

  fun bindInfoExtra(
      infoExtraTv: TextView?,
      data: CommonArticleItem<*>?,
      articleModel: CommonArticleModel?,
      position: Int,
  ) {
    // setTextOrHide is given the model's generated extra info, or null when there is no model.
    infoExtraTv?.setTextOrHide(articleModel?.genNewExtraInfo())
  }

  fun bindCreateTime(
      createTimeTv: TextView?,
      data: CommonArticleItem<*>?,
      articleModel: CommonArticleModel?,
      position: Int,
  ) {
    // Shows a relative time built from the model's createTime. It passes null when there is no
    // model.
    createTimeTv?.text = NumberFormatUtils.formatRelativeTime(articleModel?.createTime)
  }

  // 绑定球圈数据
  fun bindCircle(
      bFrame: View?,
      bTv: TextView?,
      data: CommonArticleItem<*>?,
      articleModel: CommonArticleModel?,
      position: Int,
  ) {
    // Only the first circle in circleList is shown. An empty or missing name hides the frame.
    if (bFrame == null || bTv == null) {
      return
    }
    val circle = articleModel?.circleList?.getOrNull(0)
    val showContent: CharSequence? = circle?.name
    if (showContent.isNullOrEmpty()) {
      bFrame.visibility = View.GONE
    } else {
      // Fills the cached background with a 10dp radius. getCircleBg on the next line then returns
      // this same instance.
      if (mCircleBg == null) {
        mCircleBg = GradientDrawable().apply {
          setColor(ContextCompat.getColor(bFrame.context, R.color.c_F7F7F7))
          cornerRadius = DpiUtil.dp2px(10f).toFloat()
        }
      }
      bFrame.background = getCircleBg()
      bFrame.visibility = View.VISIBLE
    }
    // Set even when the frame is hidden. The click passes the first circle's id, which is null
    // when there is no circle.
    bFrame.setIntervalClickListener {
      CircleNavigator.openCircleDetail(it.context, circle?.id)
    }
    bTv.text = showContent
  }

  /**
   * Built on first use and cached per holder. The series tag is a separate instance with the same
   * look.
   */
  protected fun getLatestTag(): Drawable {
    var tag = mLatestTag
    if (tag == null) {
      tag = createDataTag()
      mLatestTag = tag
    }
    return tag
  }

  protected fun getSeriesTag(): Drawable {
    var tag = mSeriesTag
    if (tag == null) {
      tag = createDataTag()
      mSeriesTag = tag
    }
    return tag
  }

  /**
   * A rounded rectangle with a 7.5dp radius, filled with c_FF1C00_6 and sized from itemView's
   * context.
   */
  private fun createDataTag(): Drawable {
    val shape = GradientDrawable()
    val color = ContextCompat.getColor(itemView.context, R.color.c_FF1C00_6)
    shape.setColor(color)
    shape.cornerRadius = DpiUtil.dp2px(7.5f).toFloat()
    return shape
  }

  /**
   * Builds an 8dp-radius background only when none is cached yet.
   */
  private fun getCircleBg(): Drawable {
    var bg = mCircleBg
    if (bg == null) {
      val shape = GradientDrawable()
      val color = ContextCompat.getColor(itemView.context, R.color.c_F7F7F7)
      shape.setColor(color)
      shape.cornerRadius = DpiUtil.dp2px(8f).toFloat()
      bg = shape
      mCircleBg = shape
    }
    return bg
  }
}

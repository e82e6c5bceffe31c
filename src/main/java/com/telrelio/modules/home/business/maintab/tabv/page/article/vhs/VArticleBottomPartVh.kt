/*
 * Binds the bottom section of an article page: a sale countdown, tips text, a report entry,
 * reward-giver avatars with a reward button, and like and collect toggles. onBind reads an
 * ArticleBottomPresenter, starts a one-second Rx interval that counts down to the buy end time,
 * and sets click listeners that capture the bound data. Like and collect follow the same path: a
 * tap cancels any running animator, toLike or toCollect sends the toggle request and returns the
 * new state, the icon changes at once, and a 500 ms animator plays the Lottie view only when the
 * new state is 1. The request callbacks write the state into the presenter on success, or restore
 * the earlier icon through likeStateChanged or collectStateChanged on error.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.article2.ArticleThumbRequest
import app.article2.CancelArticleThumbRequest
import app.article2.CancelCollectArticleRequest
import app.article2.CollectArticleRequest
import app.callback.HttpCallback
import app.util.DateUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.simplecallback.SimpleAnimatorLisenter
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.article.detailnative.page.ArticleRewardListActivity
import com.telrelio.modules.businesscommon.report.page.CommonReportActivity
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.model.VArticleDetailBaseInfo
import com.telrelio.modules.home.business.maintab.tabv.view.VSaleTimeView
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.network.response.BusinessRequestException
import common.Tuple1
import network.RequestManager
import java.util.Calendar
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class VArticleBottomPartVh(context: Context,parent: ViewGroup) : BaseVh<ArticleBottomPresenter>(context,parent,R.layout.v_article_bottom_part_vh_layout){
    val context: Context = context
    /**
     * Countdown subscription for the current item; onBind disposes and clears it first, so a
     * recycled holder does not keep ticking for an earlier item.
     */
    private var cutDown: io.reactivex.disposables.Disposable? = null


    /**
     * Kept so that a second tap or a forced state reset can cancel the animation still running.
     */
    private var mLikeAnimator: ValueAnimator? = null
    private var mCollectAnimator: ValueAnimator? = null


    override fun onBind(data: ArticleBottomPresenter?, position: Int) {
        cutDown?.dispose()
        cutDown = null
        data?.itemData?.let { itemData ->
            containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)!!.setMatchDown()
            // Both times are in whole seconds, and buyEndTime must be non-null because the !!
            // throws otherwise.
            val matchTime = DateUtils.parseDateTimeMillis(itemData.buyEndTime!!) / 1000
            val currentTime = Calendar.getInstance().timeInMillis / 1000

            // Example: an end time 100 s from now gives downTime 99, so 99 is shown at once. The
            // interval emits 0, 1, 2… one second apart, and take(100) stops after value 99, so the
            // display runs 99, 99, 98 … 0.
            val downTime = matchTime - currentTime -1
            // A negative result means the end time has passed or falls within the last second, so
            // the view is hidden and no timer starts.
            if(downTime>=0){
                containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)!!.visibility = View.VISIBLE
                containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)!!.setTimeSecond(downTime.toInt())
                // 每秒刷新一次剩余售卖时间
                cutDown = Observable.interval(1,TimeUnit.SECONDS)
                    .take(downTime + 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Ticks update the view only while a subscription is recorded in cutDown.
                        if(cutDown != null){
                            containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)!!.setTimeSecond((downTime - it).toInt())
                        }
                    }
            }else{
                containerView?.findViewById<VSaleTimeView>(R.id.vArticleBottomSaleOut)!!.visibility = View.GONE
            }
            val friendlyTips = itemData.friendlyTips
            // The text is only set when tips are non-empty, so a null or empty value leaves the
            // view's existing text as it is.
            if(friendlyTips !=null && friendlyTips.isNotEmpty()){
                containerView?.findViewById<TextView>(R.id.vArticleBottomHelpView)!!.text = itemData.friendlyTips
            }

            // The report screen opens only when needLogin() returns false.
            containerView?.findViewById<View>(R.id.vArticleBottomReportLayout)!!.setIntervalClickListener {
                if(!UserLoginManager.getInstance().needLogin()){
                    CommonReportActivity.startReportUser(context,itemData.articleId,true)
                }
            }

        }
        containerView?.findViewById<View>(R.id.vArticleBottomRewardButton)!!.setIntervalClickListener(){
            // The presenter's reward click runs only after the login check passes and when a
            // reward config exists.
            if(!UserLoginManager.getInstance().needLogin() &&data != null && data.getRewardConfig() != null){
                data.getRewardClick().invoke(data.getRewardConfig()!!)
            }
        }


        // The container is cleared before avatars are added, so rebinding does not stack
        // duplicates. At most five are shown: with 8 images, subList(0, 5) adds five avatars.
        if(!data?.getImages().isNullOrEmpty()){
            containerView?.findViewById<LinearLayout>(R.id.vRewardUserAvatarContainer)!!.visibility = View.VISIBLE
            containerView?.findViewById<TextView>(R.id.vRewardUserMoreView)!!.visibility = View.VISIBLE
            containerView?.findViewById<ImageView>(R.id.vRewardUserMoreIcon)!!.visibility = View.VISIBLE
            containerView?.findViewById<LinearLayout>(R.id.vRewardUserAvatarContainer)!!.removeAllViews()
            for(icon in data!!.getImages()!!.subList(0, if (data.getImages()!!.size>5) 5 else data.getImages()!!.size)){
                val imageView = ImageView(context)
                val lParams = LinearLayout.LayoutParams(
                    DpiUtil.dp2px(30f), DpiUtil.dp2px(30f)
                )
                // Each avatar is 30 dp square with a 10 dp end gap. The 15 dp corner radius is
                // half the side, so the image is drawn as a circle.
                lParams.marginEnd = DpiUtil.dp2px(10f)
                imageView.layoutParams = lParams
                com.bumptech.glide.Glide.with(context).load(icon).placeholder(R.mipmap.home_ball_circle_detail_attract_icon)
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(RoundedCorners(DpiUtil.dp2px(15f)))).into(imageView)
                containerView?.findViewById<LinearLayout>(R.id.vRewardUserAvatarContainer)!!.addView(imageView)
            }
            // The count uses the full list size, so 8 images read as 8 people even though only
            // five avatars appear.
            containerView?.findViewById<TextView>(R.id.vRewardUserMoreView)!!.text = "已有"+data.getImages()!!.size+"人打赏"
            // The count text and the avatar row share this action, which opens the reward list for
            // the article with source "2".
            val clickFun = fun(){
                ArticleRewardListActivity.start(context,data.itemData?.articleId,"2")
            }
            containerView?.findViewById<View>(R.id.vRewardUserMoreView)!!.setIntervalClickListener(){
                clickFun.invoke()
            }
            containerView?.findViewById<View>(R.id.vRewardUserAvatarContainer)!!.setIntervalClickListener(){
                clickFun.invoke()
            }
        }else{
            containerView?.findViewById<LinearLayout>(R.id.vRewardUserAvatarContainer)!!.visibility = View.GONE
            containerView?.findViewById<TextView>(R.id.vRewardUserMoreView)!!.visibility = View.GONE
            containerView?.findViewById<ImageView>(R.id.vRewardUserMoreIcon)!!.visibility = View.GONE
        }

        // The icons show the presenter's saved state on each bind. The click listeners below
        // capture this bind's data.
        likeStateChanged(data?.getLikeState())

        containerView?.findViewById<View>(R.id.vArticleLikeFrame)!!.setIntervalClickListener {
            // let is called without ?. here, so null views can be passed on; animLike returns
            // early in that case.
            containerView?.findViewById<View>(R.id.vActionLike).let { vLikeActionView ->
                containerView?.findViewById<LottieAnimationView>(R.id.vLikeAnim).let { vLikeAnim ->
                    animLike(data,vLikeActionView,vLikeAnim)
                }
            }
        }
        collectStateChanged(data?.getCollectState())

        containerView?.findViewById<View>(R.id.vArticleCollectFrame)!!.setIntervalClickListener {
            containerView?.findViewById<View>(R.id.vCollectView).let { vCollectView ->
                containerView?.findViewById<LottieAnimationView>(R.id.vCollectAnim).let { vCollectAnim ->
                    animCollect(data, vCollectView, vCollectAnim)
                }
            }
        }

    }

    /**
     * Holds the target state and the state before the tap. Success stores the target in the
     * presenter. Error redraws the earlier icon and cancels the animator.
     */
    private class CollectRequestCallback(
        private val data: ArticleBottomPresenter?,
        private val state:Int,
        private val vh: VArticleBottomPartVh,
        private val previous:Int?
    ) : HttpCallback<Any>(){
        override fun onSuccess(t: Any?) {
            data?.setCollectState(state)
        }

        override fun onError(e: Exception?, rsp: BusinessRequestException?) {
            vh.collectStateChanged(previous, force = true)
        }

    }

    /**
     * Runs when the collect frame is tapped: it toggles the collect state and plays the animation
     * only when collecting.
     */
    private fun animCollect(data: ArticleBottomPresenter?, vCollectBtnView: View?, vCollectAnimView: LottieAnimationView?){
        if(vCollectBtnView == null || vCollectAnimView ==null){
            return
        }

        // Cancels a running animation first so that repeated taps do not overlap.
        mCollectAnimator?.cancel()

        // A null result means login is required; nothing changes then.
        val collectSuccess = toCollect(data)?:return


        val request = collectSuccess.value
        // The icon changes before the server answers, and CollectRequestCallback reverts it on
        // error.
        collectStateChanged(collectSuccess.value)

        // Uncollecting, where the new state is 0, shows the plain icon without animation.
        if(request !=null && request == 0){
            vCollectBtnView.visibility = View.VISIBLE
            vCollectAnimView.visibility = View.GONE
            return
        }
        vCollectBtnView.visibility = View.INVISIBLE
        vCollectAnimView.visibility = View.VISIBLE

        // Moves the Lottie progress from 0 to 1 over 500 ms. CollectAnimListener hides the icon at
        // the start and shows it again at the end.
        mCollectAnimator = ValueAnimator().apply {
            setFloatValues(0f, 1f)
            duration = 500
            addListener(CollectAnimListener(vCollectBtnView,vCollectAnimView))
            addUpdateListener { animation -> vCollectAnimView.progress = animation.animatedFraction }
            start()
        }
    }

    /**
     * State 1 shows the collected icon; any other value, null included, shows the uncollected one.
     * With force, the animator is cancelled, and Android's ValueAnimator then calls
     * onAnimationEnd, which restores the icon's visibility.
     */
    internal fun collectStateChanged(newCollectState: Int?, force: Boolean? = false) {
        when(newCollectState){
            1 -> {
                containerView?.findViewById<ImageView>(R.id.vCollectView)!!.setImageResource(R.drawable.common_icon_collected)
            }
            else ->{
                containerView?.findViewById<ImageView>(R.id.vCollectView)!!.setImageResource(R.drawable.common_icon_uncollect)
            }
        }
        if(force == true){
            mCollectAnimator?.cancel()
        }
    }

    /**
     * 切换收藏
     */
    private fun toCollect(data: ArticleBottomPresenter?): Tuple1<Int>? {
        // Returns null without sending anything when login is required.
        if(UserLoginManager.getInstance().needLogin()){
            return null
        }
        // Any state other than 1, including null data, counts as not collected. Example: state 1
        // sends CancelCollectArticleRequest and returns Tuple1(0); state 0 or null sends
        // CollectArticleRequest and returns Tuple1(1). A missing article id is sent as an empty
        // string.
        val setCollect = data?.getCollectState() !=1
        val articleId = data?.itemData?.articleId ?: ""
        val request = if(setCollect) CollectArticleRequest(articleId,"2") else CancelCollectArticleRequest(articleId,"2")
        // The current state is captured before the request, so an error can restore it.
        RequestManager.getInstance().send(request,CollectRequestCallback(data,if(setCollect) 1 else 0,this,data?.getCollectState()))
        return Tuple1(if(setCollect) 1 else 0)
    }

    /**
     * Switches visibility between the static icon and the Lottie view as the animator starts and
     * ends.
     */
    private class CollectAnimListener(private val view: View, private val lottieView: LottieAnimationView): SimpleAnimatorLisenter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.visibility = View.VISIBLE
            lottieView.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            view.visibility = View.GONE
            lottieView.visibility = View.VISIBLE
        }
    }

    /**
     * Works like CollectRequestCallback for the like state. On error, likeStateChanged with force
     * also resets both views' visibility.
     */
    private class LikeRequestCallback(
        private val data: ArticleBottomPresenter?,
        private val state:Int,
        private val vh: VArticleBottomPartVh,
        private val previous:Int?
    ) : HttpCallback<Any>(){
        override fun onSuccess(t: Any?) {
            data?.setLikeState(state)
        }

        override fun onError(e: Exception?, rsp: BusinessRequestException?) {
            vh.likeStateChanged(previous, force = true)
        }

    }

    /**
     * Same flow as animCollect, applied to the like icon and its Lottie view.
     */
    private fun animLike(data: ArticleBottomPresenter?, vLikeBtnView: View?, vLikeAnimView: LottieAnimationView?){
        if(vLikeBtnView == null || vLikeAnimView ==null){
            return
        }

        mLikeAnimator?.cancel()

        // A null result means login is required and nothing changes.
        val likeSuccess = toLike(data) ?:return



        val request = likeSuccess.value
        likeStateChanged(likeSuccess.value)

        // Removing a like shows the plain icon without animation.
        if(request !=null && request == 0){
            vLikeBtnView.visibility = View.VISIBLE
            vLikeAnimView.visibility = View.GONE
            return
        }
        vLikeBtnView.visibility = View.INVISIBLE
        vLikeAnimView.visibility = View.VISIBLE

        // The animator plays the like Lottie view over 500 ms, and LikeAnimListener swaps
        // visibility at the start and end.
        mLikeAnimator = ValueAnimator().apply {
            setFloatValues(0f, 1f)
            duration = 500
            addListener(LikeAnimListener(vLikeBtnView,vLikeAnimView))
            addUpdateListener { animation -> vLikeAnimView.progress = animation.animatedFraction }
            start()
        }
    }


    /**
     * State 1 shows the liked icon; any other value shows the unliked one. With force, the
     * animator is cancelled and the visibility of both views is also set directly.
     */
    internal fun likeStateChanged(newLikeState: Int?, force: Boolean? = false) {
        when(newLikeState){
            1 -> {
                containerView?.findViewById<ImageView>(R.id.vActionLike)!!.setImageResource(R.drawable.common_icon_liked)
            }
            else ->{
                containerView?.findViewById<ImageView>(R.id.vActionLike)!!.setImageResource(R.drawable.common_icon_unlike)
            }
        }
        if(force == true){
            mLikeAnimator?.cancel()
            containerView?.findViewById<ImageView>(R.id.vActionLike)!!.visibility = View.VISIBLE
            containerView?.findViewById<LottieAnimationView>(R.id.vLikeAnim)!!.visibility = View.GONE
        }
    }

    /**
     * Toggles the same way as toCollect: any state other than 1 sends ArticleThumbRequest and
     * returns 1. Otherwise it sends CancelArticleThumbRequest and returns 0.
     */
    private fun toLike(data: ArticleBottomPresenter?): Tuple1<Int>? {
        if(UserLoginManager.getInstance().needLogin()){
            return null
        }
        val setLike = data?.getLikeState() !=1
        val articleId = data?.itemData?.articleId ?: ""
        val request = if(setLike) ArticleThumbRequest(articleId,"2") else CancelArticleThumbRequest(articleId,"2")
        RequestManager.getInstance().send(request,LikeRequestCallback(data,if(setLike) 1 else 0,this,data?.getLikeState()))
        return Tuple1(if(setLike) 1 else 0)
    }

    /**
     * Swaps the like icon and its Lottie view at the animation's start and end.
     */
    private class LikeAnimListener(private val view: View, private val lottieView: LottieAnimationView): SimpleAnimatorLisenter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.visibility = View.VISIBLE
            lottieView.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            view.visibility = View.GONE
            lottieView.visibility = View.VISIBLE
        }
    }
}

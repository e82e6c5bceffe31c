/*
 * Builds the article detail screen by loading five pieces of data in parallel and turning them
 * into an ordered list of row presenters for an attached ArticleView. loadDetail zips the detail,
 * reward config, reward list, like/collect state and coupon requests on the io scheduler, and
 * onCombinedData assembles the rows on the main thread. Recommendations and a bottom ad load
 * separately through requestOtherAndAd. Paying for the article, creating a reward order and paying
 * it, and fetching wallet data each run their own background request and report back to the view.
 * The view is set by attachView and cleared by onDestroy, and every callback checks it before use.
 * A static map keyed by article id lets several presenters for the same article share one pending
 * pay request.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spanned
import article.ArticleCollectLikeRequest
import article.ArticleDetailRequest
import article.ArticleOrderPayRequest
import article.ArticleOtherRequest
import article.WalletBaseUrlRequest
import zalvilix.ConsumePayRequest
import zalvilix.RewardConfigRequest
import zalvilix.RewardConsumeRequest
import zalvilix.RewardPriceInfo
import zalvilix.RewardStaticRequest
import app.callback.HttpCallback
import app.match.request.CollectNumRequest
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.core.view.rv.vhs.CommonDividerItemPresenter
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.ads.UpdateAdListener
import com.telrelio.modules.businesscommon.ads.ArticleBottomAdRequest
import com.telrelio.modules.businesscommon.ads.CommonAdsManager
import com.telrelio.modules.businesscommon.ads.UpdateAdPresenter
import com.telrelio.modules.businesscommon.ads.UpdateAdResponse
import com.telrelio.modules.businesscommon.article.detailnative.contentvhs.ArticleImgPresenter
import com.telrelio.modules.businesscommon.article.detailnative.contentvhs.ArticleTextPresenter
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse
import com.telrelio.modules.businesscommon.article.detailnative.model.ArticleRewardListResponse
import com.telrelio.modules.businesscommon.article.detailnative.model.GenArticleRewardOrderResponse
import com.telrelio.modules.businesscommon.article.detailnative.model.PayOrderResponse
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.modules.home.business.maintab.model.CouponModel
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.model.LiaoMatchInfo
import com.telrelio.modules.home.business.maintab.model.VArticleDetailBaseInfo
import com.telrelio.modules.home.business.maintab.tabv.page.article.model.VArticleBaseWalletResponse
import com.telrelio.modules.home.business.maintab.tabv.page.article.model.VArticleLikeCollectStateResponse
import com.telrelio.modules.home.business.maintab.tabv.page.article.model.VArticleOtherResponse
import com.telrelio.modules.home.business.maintab.tabv.page.article.vhs.ArticleBottomPresenter
import com.telrelio.modules.home.business.maintab.tabv.page.article.vhs.ArticlePlanPresenter
import com.telrelio.modules.home.business.maintab.tabv.page.article.vhs.AuthorFollowPresenter
import com.telrelio.modules.home.business.maintab.tabv.page.article.vhs.LzcArticleOtherAuthorPresenter
import com.telrelio.modules.home.business.maintab.tabv.page.article.vhs.VArticleMatchPresenter
import com.telrelio.modules.home.business.maintab.tabv.page.article.vhs.VArticleOtherAuthorPresenter
import com.telrelio.modules.home.business.maintab.tabv.page.article.vhs.VArticlePayPartPresenter
import com.telrelio.modules.home.business.maintab.tabv.page.article.vhs.VArticleTipsPresenter
import com.telrelio.modules.home.business.maintab.tabv.page.article.vhs.VArticleTitlePartPresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.LzcArticlePresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.RecArticlePresenter
import com.telrelio.modules.home.business.maintab.tabv.view.OnPredictClickListener
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.match.business.soccer.detail.model.MatchCollectStateResp
import com.telrelio.modules.mine.business.wallet.model.WalletInfoResponse
import com.telrelio.network.response.BaseResponse
import com.telrelio.network.response.BusinessRequestException
import common.Tuple1
import common.Tuple5
import network.RequestManager
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import request.home.PayListRequest
import io.reactivex.Observable
import util.rx.DisposableUtil
import io.reactivex.schedulers.Schedulers
import ui.title.TitlePresenter
import app.request.api.WalletIndexRequest

/**
 * articleId is sent with every article request, userId and source go into the pay and
 * reward-payment requests, and clickReward is handed unchanged to the bottom reward row so taps on
 * it reach the caller.
 */
class ArticleDetailPresenter(
    private val articleId: String?,
    private val userId: String?,
    private val source: String?,
    private val clickReward: (ArticleRewardConfigResponse) -> Unit
) : ArticlePayPresenter {

    // 视图
    private var view: ArticleView? = null

    // 异步任务
    private var rewardDetailDisposable: Disposable? = null // 用于文章详情接口
    /**
     * Set by requestOtherAndAd and disposed in onDestroy.
     */
    private var otherDisposable: Disposable? = null        // 用于其它信息接口（如推荐方案/专家）
    private var payDisposable: Disposable? = null          // 打赏支付
    private var orderDisposable: Disposable? = null        // 订单请求
    /**
     * Set only by the payArticle call that actually starts the order-pay request, not by calls
     * that join a pending one.
     */
    private var collectDisposable: Disposable? = null      // 文章支付
    /**
     * Set by requestWalletInfo.
     */
    private var walletDisposable: Disposable? = null       // 钱包信息请求
    // 保存打赏头像列表并在更新结果时使用
    private var rewardItem: ArticleBottomPresenter? = null      // 打赏头栏
    /**
     * Filled by attachView; while null, buildUserOtherItems has no cached user info to pass to its
     * rows.
     */
    private var prefs: PreferencesUtil? = null              // 用于读取用户附加信息
    /**
     * These four keys read the article content JSON: each entry needs both a style and a data
     * field, and only the text and img styles produce rows.
     */
    private val styleKey = "style"
    private val dataKey = "data"
    private val textKey = "text"
    private val imgKey = "img"
    /**
     * Match presenters from the last buildMatchItems run; loadMatchCollectState callbacks scan
     * this same list later to update collect status, so it must hold the presenters that are
     * actually on screen.
     */
    private var items: ArrayList<Any> = ArrayList<Any>()

    fun getUserId(): String? {
        return userId
    }

    fun getArticleId(): String? {
        return articleId
    }


    /**
     * Nothing runs until the zip in loadDetail subscribes; the request then executes on the io
     * scheduler, and the nullable result is wrapped in Tuple1 because RxJava 2 does not allow a
     * map function to emit null.
     */
    private fun requestArticleDetail(): Observable<Tuple1<VArticleDetailBaseInfo?>> {
        return Observable.just("")
            .map {
                val response = RequestManager.getInstance()
                    .execute(
                        ArticleDetailRequest(this.getArticleId()),
                        VArticleDetailBaseInfo::class.java
                    )

                // A non-null response whose b() returns true yields get(); any other response
                // becomes null, so a failed detail request still reaches onCombinedData rather
                // than the error path.
                val respParam = if (response != null && response.b()) response.get() else null
                Tuple1<VArticleDetailBaseInfo?>(respParam)
            }
            .subscribeOn(Schedulers.io())
    }


    /**
     * A null article gives no rows; otherwise the author follow row is added only when author is
     * present, and the title row is always added.
     */
    private fun buildAuthorItems(o: VArticleDetailBaseInfo?): List<Any> {
        val list = ArrayList<Any>()
        if (o == null) return list
        o.author?.let {
            list.add(
                AuthorFollowPresenter(it)
            )
        }
        list.add(VArticleTitlePartPresenter(o))
        return list
    }

    /**
     * Rows come out in a fixed order: the free content blocks, then either the locked pay part or
     * the paid section. For example, canView 0 with two free text blocks gives three rows, namely
     * two text rows and one locked pay part.
     */
    private fun buildContentItems(o: VArticleDetailBaseInfo?): List<Any> {
        val list = ArrayList<Any>()
        if (o == null) return list
        val freeList = parseContentItems(o, true)
        if (!freeList.isNullOrEmpty()) {
            list.addAll(freeList)
        }

        // When canView is 0 the paid content is not parsed at all; the pay part gets the word
        // count so it can show how much is hidden.
        if (o.canView == 0) {
            list.add(
                VArticlePayPartPresenter(
                    true,
                    o.priceType == "4",
                    o.content_words_num
                )
            )
            return list
        } else {
            // The paid header, the paid blocks and the 10dp white divider are added together, and
            // only when the paid content parses to at least one row. A non-zero canView with empty
            // content adds nothing after the free blocks.
            val payList = parseContentItems(o, false)
            if (!payList.isNullOrEmpty()) {
                list.add(
                    VArticlePayPartPresenter(
                        false,
                        (o.priceType == "4")
                    )
                )
                list.addAll(payList)
                list.add(
                    CommonDividerItemPresenter(
                        0, 0, 0, 0,
                        Color.WHITE, DpiUtil.dp2px(10f)
                    )
                )
            }
        }
        return list
    }

    /**
     * Two paths: match types 4 and 5 return a fresh list of plan rows, while every other case
     * rebuilds the shared items list with one row per distinct match and starts a collect-state
     * request for each.
     */
    private fun buildMatchItems(o: VArticleDetailBaseInfo?): List<Any> {
        // This path builds its own list from bigInfo and then smallInfo and leaves items as it
        // was.
        if (o != null && (o.matchType == "4" || o.matchType == "5")) {
            val list = ArrayList<Any>()
            o.bigInfo?.let {
                list.add(
                    ArticlePlanPresenter(o, it, true)
                )
            }
            o.smallInfo?.let {
                list.add(
                    ArticlePlanPresenter(o, it, false)
                )
            }
            return list
        } else {
            // Cleared first so that a repeated loadDetail does not stack old match rows, and so
            // that late collect-state callbacks only see current presenters.
            items.clear()
            if (o?.matchInfo != null && !o.matchInfo.isNullOrEmpty()) {
                // Entries are grouped by matchId in order of first appearance. For example, ids
                // [A, B, A] give groups [[A, A], [B]], so two rows. Entries whose baseInfo or
                // matchId is null share the null key and end up in one group.
                val allMatchList = ArrayList<ArrayList<LiaoMatchInfo>>()
                // 将相同比赛的信息合并在一个item中
                val size = o.matchInfo.size
                for (i in 0 until size) {
                    val temp = o.matchInfo[i]
                    var isContains = false
                    // Each entry scans all groups twice, once to test and once to append, so the
                    // cost grows with entries times groups.
                    for (it in allMatchList) {
                        if (it.getOrNull(0)?.baseInfo?.matchId == temp.baseInfo?.matchId) {
                            isContains = true
                        }
                    }
                    if (isContains) {
                        for (item in allMatchList) {
                            if (item.getOrNull(0)?.baseInfo?.matchId == temp.baseInfo?.matchId) {
                                item.add(temp)
                            }
                        }
                    } else {
                        val muList = ArrayList<LiaoMatchInfo>()
                        muList.add(temp)
                        allMatchList.add(muList)
                    }
                }
                for (list in allMatchList) {
                    val presenter = VArticleMatchPresenter(o, list)
                    // A tap shows the first entry of its own group, captured by this closure, and
                    // does nothing once the view has been cleared.
                    presenter.bindClickListener(object : OnPredictClickListener {
                        override fun onClick() {
                            val baseInfo = list[0].baseInfo
                            view?.showMatchInfo(o, baseInfo)
                        }
                    })
                    items.add(presenter)
                    val matchId = list.getOrNull(0)?.baseInfo?.matchId
                    val sportId = list.getOrNull(0)?.baseInfo?.sportId
                    // The request is fired while the rows are still being built; its callback
                    // finds the presenter again through items by matchId, so the order in which
                    // responses arrive does not matter.
                    loadMatchCollectState(matchId, sportId)
                }
            }
        }
        // Returns the shared list itself, which onCombinedData copies from; the match types 4 and
        // 5 path returned earlier with its own list.
        return items
    }

    /**
     * Same shape as requestArticleDetail: a failed request becomes a null value instead of an
     * error.
     */
    private fun requestLikeCollectState(): Observable<Tuple1<VArticleLikeCollectStateResponse?>> {
        return Observable.just("")
            .map {
                val response = RequestManager.getInstance()
                    .execute(
                        ArticleCollectLikeRequest(this.getArticleId()),
                        VArticleLikeCollectStateResponse::class.java
                    )
                val d = if (response != null && response.b()) response.get() else null
                Tuple1<VArticleLikeCollectStateResponse?>(d)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The generic list type comes from PayListRequest.getListType() so the response can be read as
     * a List of CouponModel.
     */
    private fun requestCoupons(): Observable<Tuple1<List<CouponModel>?>> {
        return Observable.just("")
            .map {
                val tuple = RequestManager.getInstance()
                    .execute<List<CouponModel>>(PayListRequest(this.getArticleId()), PayListRequest.getListType())
                val result = if (tuple != null && tuple.b()) tuple.get() else null
                Tuple1<List<CouponModel>?>(result)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The result is passed to the bottom reward row and is allowed to be null there.
     */
    private fun requestRewardConfig(): Observable<Tuple1<ArticleRewardConfigResponse?>> {
        return Observable.just("")
            .map {
                val response = RequestManager.getInstance()
                    .execute(
                        RewardConfigRequest(this.getArticleId(), "2"),
                        ArticleRewardConfigResponse::class.java
                    )
                val result = if (response != null && response.b()) response.get() else null
                Tuple1<ArticleRewardConfigResponse?>(result)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun requestRewardList(): Observable<Tuple1<ArticleRewardListResponse?>> {
        return Observable.just("")
            .map {
                val response = RequestManager.getInstance()
                    .execute(
                        RewardStaticRequest(this.getArticleId(), 1, "2"),
                        ArticleRewardListResponse::class.java
                    )
                // Same rule as the other requests, written the other way round: a null response or
                // a false b() gives null.
                val result = if (response == null || !response.b()) {
                    null
                } else {
                    response.get()
                }
                Tuple1<ArticleRewardListResponse?>(result)
            }
            .subscribeOn(Schedulers.io())
    }


    /**
     * A bottom reward row is built only for an article with canView equal to 1; any other value,
     * or a null article, gives no row. The row is kept in rewardItem so requestPayment can later
     * put the new payer's avatar in front.
     */
    private fun buildRewardItems(
        article: VArticleDetailBaseInfo?,
        config: ArticleRewardConfigResponse?,
        rewardList: ArticleRewardListResponse?,
        like: VArticleLikeCollectStateResponse?
    ): List<Any> {
        val list = ArrayList<Any>()
        if (article == null) return list
        if (article.canView == 1) {
            val avatarUrls: MutableList<String?> = ArrayList<String?>()
            // 从 rewardList 提取头像
            if (rewardList != null && rewardList.list != null) {
                for (bean in rewardList.list!!) {
                    val u = bean.user
                    // A null is kept for a reward entry with no user or avatar, so the avatar list
                    // stays the same length as the reward list.
                    avatarUrls.add(if (u != null && u.avatar != null) u.avatar!!.url else null)
                }
            }
            rewardItem = ArticleBottomPresenter(article, config, avatarUrls, clickReward)
            // The like and collect state is applied as soon as the row is built, so the first bind
            // already shows it.
            rewardItem!!.updateLikeCollect(like)
            list.add(rewardItem!!)
        }
        return list
    }

    /**
     * Picks freeContent or content, reads it as a JSON array of objects and maps each entry to a
     * text or image row. A blank string or an empty array gives null. A malformed string makes
     * JSONArray throw a JSONException, which this method does not catch.
     */
    private fun parseContentItems(o: VArticleDetailBaseInfo?, free: Boolean): List<Any>? {
        val jsonStr = if (free) o?.freeContent else o?.content

        var tempContentList: ArrayList<JSONObject>? = null
        if (!jsonStr.isNullOrBlank()) {
            tempContentList = ArrayList()
            val srcArray = JSONArray(jsonStr)
            for (i in 0 until srcArray.length()) {
                tempContentList.add(srcArray.getJSONObject(i))
            }
        }


        if (tempContentList.isNullOrEmpty()) {
            return null
        }

        val articleItems = ArrayList<Any>()
        // One Gson instance is reused for every image entry in the array.
        val gsonBuilder: Gson = GsonBuilder().create()
        for (item in tempContentList) {
            // Entries missing either key are skipped, and styles other than text and img are
            // dropped without a row.
            if (!item.has(styleKey) || !item.has(dataKey)) {
                continue
            }
            val style = item.getString(styleKey)
            if (style == textKey) {
                val textItem = parseTextItem(item)
                if (textItem != null) {
                    articleItems.add(textItem)
                }
            } else if (style == imgKey) {
                val imgItem: ArticleImgPresenter? = parseImageItem(gsonBuilder, item)
                if (imgItem != null) {
                    articleItems.add(imgItem)
                }
            }
        }
        return articleItems
    }

    /**
     * data must be a JSON object: it is turned back into a string and mapped to CommonImageModel.
     * If data is not an object, getJSONObject throws a JSONException and the entry yields null.
     */
    private fun parseImageItem(gson: Gson, item: JSONObject): ArticleImgPresenter? {
        try {
            val jsonDataItem = item.getJSONObject(dataKey)
            val jsonDataString: String = jsonDataItem.toString()
            val imgModel = gson.fromJson<CommonImageModel?>(
                jsonDataString,
                CommonImageModel::class.java
            )
            return ArticleImgPresenter(imgModel)
        } catch (e: JSONException) {
        }
        return null
    }

    /**
     * data is read as an HTML string, newlines are turned into <br> because HTML rendering ignores
     * raw newlines, and the result is parsed into a Spanned. A JSONException from getString yields
     * null.
     */
    private fun parseTextItem(item: JSONObject): ArticleTextPresenter? {
        try {
            val textHtml = item.getString(dataKey)
            // Null or empty data leaves an empty string, which still produces a text row with
            // empty content.
            var temp = ""
            if (!textHtml.isNullOrEmpty()) {
                temp = textHtml.replace("\n", "<br>").replace("\n\n", "\n")
            }
            // FROM_HTML_MODE_COMPACT is used from API 24 onward; older versions fall back to the
            // single-argument fromHtml.
            val span: Spanned =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        temp,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    Html.fromHtml(temp)
                }
            return ArticleTextPresenter(span)
        } catch (e: JSONException) {
        }
        return null
    }

    // ---------------------- 合并结果并通知 view ----------------------
    override fun requestOtherAndAd() {
        // Both requests run one after the other inside a single map on the io scheduler. Either
        // one can fail on its own and becomes null, so the ad can still show when the
        // recommendations fail, and the other way round.
        otherDisposable = Observable.just("")
            .map {
                // 推荐方案和用户推荐
                val response = RequestManager.getInstance().execute(
                    ArticleOtherRequest(this@ArticleDetailPresenter.getArticleId()),
                    VArticleOtherResponse::class.java
                )
                val other = if (response != null && response.b()) response.get() else null

                // 底部广告
                val h = RequestManager.getInstance().execute(
                    ArticleBottomAdRequest(this@ArticleDetailPresenter.getArticleId()),
                    UpdateAdResponse::class.java
                )
                val ad = if (h != null && h.b()) h.get() else null

                // A Kotlin Pair may hold nulls while the value emitted downstream is itself
                // non-null.
                other to ad
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pair ->
                val (other, ad) = pair
                // A view cleared by onDestroy means the result is dropped.
                val v = view ?: return@subscribe
                // Section order on screen is the bottom ad first, then the expert's other plans,
                // then the related plans.
                val all = ArrayList<Any>()
                all.addAll(buildUpdateAdItems(ad))
                all.addAll(buildUserOtherItems(other))
                all.addAll(buildMatchOtherItems(other))
                v.showRecommendList(all)
            }
    }

    /**
     * The ad row is added only when the ad is non-null, isAboutAd() is false, and CommonAdsManager
     * allows this slot key for this ad id; otherwise the list is empty.
     */
    private fun buildUpdateAdItems(ad: UpdateAdResponse?): List<Any> {
        val all = ArrayList<Any>()
        // 文章详情页底部广告
        if (ad != null && !(AppConfigManager.getInstanceLazy().isAboutAd()) && CommonAdsManager.getInstance()
                .shouldShow("article_detail_bottom_update", ad.id)
        ) {
            val presenter = UpdateAdPresenter(ad, true)
            presenter.listener = (object : UpdateAdListener {
                override fun onClick() {
                    // The listener only reports the click with the ad's jump url, description and
                    // id; onClose does nothing here.
                    AdClickTracker.trackAdClick(
                        "大V号专家文章底部广告位",
                        ad.jumpUrl,
                        ad.describe,
                        ad.id
                    )
                }

                override fun onClose() {
                }
            })
            all.add(presenter)
        }
        return all
    }

    /**
     * Adds a grey 10dp divider, a title and one row per entry. The title depends only on the type
     * of the first entry, so a first entry of any other type leaves the title empty while the rows
     * of known types are still added.
     */
    private fun buildMatchOtherItems(other: VArticleOtherResponse?): List<Any> {
        val all = ArrayList<Any>()
        val list = other?.matchOther
        if (other != null && !list.isNullOrEmpty()) {
            val data = list[0].data

            var title = ""
            if (data is VLzcArticleModel) {
                title = "本期其它相关方案"
            } else if (data is HomeArticleLiaoModel) {
                title = "本场其它相关方案"
            }

            all.add(
                CommonDividerItemPresenter(
                    0, 0, 0, 0,
                    Color.parseColor("#f7f7f7"), DpiUtil.dp2px(10f)
                )
            )
            // Title styling: 16dp start padding, 15dp top padding, 5dp indent, 18sp bold text in
            // c_222222; buildUserOtherItems uses the same values.
            val tp = TitlePresenter(title)
            tp.paddingStart = DpiUtil.dp2px(16f)
            tp.paddingTop = DpiUtil.dp2px(15f)
            tp.indent = DpiUtil.dp2px(5f)
            tp.textSize = 18f
            tp.textColor = ColorUtils.getColorInt(R.color.c_222222)
            tp.bold = true
            all.add(tp)

            for (element in list) {
                val itemData = element.data
                if (itemData is VLzcArticleModel) {
                    all.add(LzcArticleOtherAuthorPresenter(itemData))
                } else if (itemData is HomeArticleLiaoModel) {
                    all.add(VArticleOtherAuthorPresenter(itemData))
                }
            }
        }
        return all
    }

    /**
     * The cached user extra info is read from prefs on every call and goes only to
     * RecArticlePresenter rows. It is null when prefs has not been set or holds no entry. Unlike
     * the related-plans section, this section has no divider before its title.
     */
    private fun buildUserOtherItems(other: VArticleOtherResponse?): List<Any> {
        val prefs = this@ArticleDetailPresenter.prefs
        val mInfo: UserExtraInfoResp? = if (prefs != null) prefs.getObjectFromJson(
            "key_user_extra_info",
            UserExtraInfoResp::class.java
        ) else null

        val all = ArrayList<Any>()
        val userList = other?.userOther
        if (other != null && !userList.isNullOrEmpty()) {
            val tp = TitlePresenter("该专家其它方案")
            tp.paddingStart = DpiUtil.dp2px(16f)
            tp.paddingTop = DpiUtil.dp2px(15f)
            tp.indent = DpiUtil.dp2px(5f)
            tp.textSize = 18f
            tp.textColor = ColorUtils.getColorInt(R.color.c_222222)
            tp.bold = true
            all.add(tp)

            // Entries whose data is neither model type are skipped without a row.
            for (element in userList) {
                val itemData = element.data
                if (itemData is VLzcArticleModel) {
                    all.add(LzcArticlePresenter(itemData, false, "文章详情页"))
                } else if (itemData is HomeArticleLiaoModel) {
                    all.add(RecArticlePresenter(itemData, false, mInfo, null, "文章详情页"))
                }
            }
        }
        return all
    }

    /**
     * Unwraps the five Tuple1 values into one Tuple5 and keeps the nulls, so onCombinedData
     * decides what each missing piece means.
     */
    private fun combineResults(
        d1: Tuple1<VArticleDetailBaseInfo?>,
        d2: Tuple1<ArticleRewardConfigResponse?>,
        d3: Tuple1<ArticleRewardListResponse?>,
        d4: Tuple1<VArticleLikeCollectStateResponse?>,
        d5: Tuple1<List<CouponModel>?>,
    ): Tuple5<
            VArticleDetailBaseInfo?,
            ArticleRewardConfigResponse?,
            ArticleRewardListResponse?,
            VArticleLikeCollectStateResponse?,
            List<CouponModel>?
            > {

        return Tuple5(d1.value, d2.value, d3.value, d4.value, d5.value)
    }

    /**
     * Row order is author, matches, content, tips, reward. The article itself and the coupon list
     * are also passed to the view beside the rows.
     */
    private fun onCombinedData(b: Tuple5<VArticleDetailBaseInfo?, ArticleRewardConfigResponse?, ArticleRewardListResponse?, VArticleLikeCollectStateResponse?, List<CouponModel>?>) {
        val v = view ?: return
        val all = ArrayList<Any>()
        all.addAll(buildAuthorItems(b.first))
        all.addAll(buildMatchItems(b.first))
        all.addAll(buildContentItems(b.first))

        val gcTips = b.first?.gcTips
        // The tips row appears only for non-empty gcTips, and its text is gcTips.toString().
        if (gcTips != null && gcTips.isNotEmpty()) {
            all.add(VArticleTipsPresenter(gcTips.toString()))
        }
        // The reward row needs the config, the reward list and the like state, so it is built
        // last, after all five results are in.
        all.addAll(buildRewardItems(b.first, b.second, b.third, b.fourth))
        v.showArticleDetail(all, b.first, b.fifth)
    }

    /**
     * If any of the five streams errors, zip ends the whole load and the view receives three nulls
     * in place of rows, article and coupons.
     */
    private fun onCombinedError(e: Throwable) {
        val v = view ?: return
        v.showArticleDetail(null, null, null)
    }

    // 支付
    override fun payArticle(couponRecordId: String?, cardId: String?, cardType: String?) {
        // Locked on the class because viewsByArticleId is static and shared by every presenter.
        // The first call for an article registers its view and starts the order request; later
        // calls made while that request is pending only add their view. For example, two screens
        // on the same article tapping pay send one request, and both are told the result.
        synchronized(
            ArticleDetailPresenter::class.java
        ) {
            var views = viewsByArticleId[this.getArticleId()]
            if (views == null) {
                val articleId = this.getArticleId()
                // With a null articleId nothing is registered, so the request still runs but the
                // result loop finds no views.
                if (articleId != null) {
                    views = ArrayList()
                    views.add(view)
                    viewsByArticleId.put(articleId, views)
                }
                collectDisposable = Observable.just("")
                    .map {
                        // The whole response is wrapped rather than unwrapped, so success is
                        // decided on the main thread from its header.
                        val h = RequestManager.getInstance().execute(
                            ArticleOrderPayRequest(
                                this.getArticleId(),
                                couponRecordId,
                                this.getUserId(),
                                source,
                                cardId,
                                cardType
                            ),

                            BaseResponse::class.java
                        )
                        Tuple1(h)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ d ->
                        val viewItems =
                            viewsByArticleId[this.getArticleId()]
                        if (viewItems != null) {
                            for (view in viewItems) {
                                if (view == null) {
                                    return@subscribe
                                }
                                val h = d.value
                                var success = false

                                // Success means h is non-null, d() is non-null and its a equals 0;
                                // c() is passed to the view whatever the outcome.
                                if (h != null) {
                                    val header = h.d()
                                    if (header != null) {
                                        success = header.a == 0
                                    }
                                }
                                view.showPayResult(success, h?.c())
                            }
                        }
                        // Removing the entry after delivery lets the next payArticle start a new
                        // request. The error branch also removes it, without telling any view.
                        viewsByArticleId.remove(this.getArticleId())
                    }, { e ->
                        viewsByArticleId.remove(this.getArticleId())
                    })
            } else {
                // 追加回调视图
                views.add(view)
            }
        }
    }

    /**
     * Called from createRewardOrder once an order has a trade number. On success it shows a toast
     * and puts an avatar in front on the reward row. On failure it shows the error message, and
     * passes walletBaseUrl to showError when the error code is the low-coin code.
     */
    private fun requestPayment(tradeNo: String?, walletBaseUrl: String?) {
        payDisposable = Observable.just("")
            .map {
                val h = RequestManager.getInstance().execute(
                    ConsumePayRequest(
                        tradeNo,
                        getUserId(),
                        source
                    ), PayOrderResponse::class.java
                )
                Tuple1(h)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { d ->
                    val v = view ?: return@subscribe
                    v.hideLoading()

                    var success = false
                    val h = d.value
                    if (h != null) {
                        val header = h.d()
                        // A null header compares as false, so it counts as a failure.
                        success = header?.a == 0
                    }

                    if (success) {
                        ArenaToast.toast("打赏成功")
                        rewardItem?.prependAvatar()
                    } else {
                        // Only a BusinessRequestException produces a toast; any other error, or
                        // none, just leaves the loading state hidden.
                        val baseResp = h?.c() as? BusinessRequestException
                        if (baseResp != null) {
                            ArenaToast.toast(baseResp.msg)
                            // 错误码 5500 时把钱包地址交给视图处理
                            if (baseResp.code != null && baseResp.code == BusinessRequestException.ERROR_CODE_V_COIN_LESS) {
                                view?.showError(walletBaseUrl)
                            }
                        }
                    }
                },
                { e -> onPaymentError(e) }
            )
    }

    /**
     * Only hides the loading state; no message is shown.
     */
    private fun onPaymentError(e: Throwable) {
        val v = view ?: return
        v.hideLoading()
    }

    // 请求钱包信息
    override fun requestWalletInfo() {
        // The balance passed to showLikeState is usableBalance converted to a double and
        // truncated: 12.8 becomes 12, and a missing wallet or balance becomes 0.
        walletDisposable = Observable.just("").map{
                // 请求钱包信息（返回 Tuple1 包装）
                val h = RequestManager.getInstance().execute(
                    WalletIndexRequest(), WalletInfoResponse::class.java
                )
                val wallet = if (h != null && h.b()) h.get() else null
                Tuple1(wallet)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { d ->
                val v = view ?: return@subscribe

                var bean: WalletInfoResponse? = null
                if (d != null) {
                    bean = d.value
                }
                val balance =
                    if (bean != null && (bean.usableBalance != null)) {bean.usableBalance!!.toDouble().toInt()} else 0

                v.showLikeState(balance)
            }

    }

    /**
     * Each request has its own subscribeOn, so all five run in parallel and zip emits once, when
     * the last one finishes. attachView must come first, or the combined result is dropped.
     */
    override fun loadDetail() {
        val d1 = requestArticleDetail()
        val d2 = requestRewardConfig()
        val d3 = requestRewardList()
        val d4 = requestLikeCollectState()
        val d5 = requestCoupons()

        rewardDetailDisposable = Observable.zip(
            d1, d2, d3, d4, d5
        ) { d1, d2, d3, d4, d5 ->
            combineResults(d1, d2, d3, d4, d5)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { o -> onCombinedData(o) },
                { e -> onCombinedError(e) }
            )
    }

    override fun onDestroy() {
        // view is taken out of the pending pay views and then cleared. Callbacks that are already
        // queued on the main thread then return early, because each one checks view before use.
        synchronized(ArticleDetailPresenter::class.java) {
            viewsByArticleId[getArticleId()]?.removeAll { it === view }
        }
        view = null
        DisposableUtil.dispose(rewardDetailDisposable)
        DisposableUtil.dispose(otherDisposable)
        DisposableUtil.dispose(payDisposable)
        DisposableUtil.dispose(orderDisposable)
        RequestManager.getInstance().cancelBySign(this)
    }

    /**
     * Must be called before the load methods, because every result handler returns early while
     * view is null; prefs is also read here for the recommendation rows.
     */
    override fun attachView(view: ArticleView) {
        this.view = view
        this.prefs = MainSpManager.getInstanceLazy().getPrefs()
    }

    /**
     * A null priceBean sends a null price. A non-empty trade number goes on to requestPayment with
     * the bean's walletJumpUrl; an empty or missing one only hides the loading state.
     */
    override fun createRewardOrder(priceBean: RewardPriceInfo?) {
        orderDisposable = Observable.just("")
            .map<Tuple1<GenArticleRewardOrderResponse?>> { d ->
                val h = RequestManager.getInstance().execute(
                    RewardConsumeRequest(
                        this.getArticleId(),
                        priceBean?.price,
                        "2"
                    ),
                    GenArticleRewardOrderResponse::class.java
                )
                val resp = if (h != null && h.b()) h.get() else null
                Tuple1<GenArticleRewardOrderResponse?>(resp)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ d ->
                if (this.view == null){
                    return@subscribe
                }
                val resp = d.value
                if (resp != null && resp.tradeNo != null && !resp.tradeNo!!.isEmpty()){
                    this.requestPayment(resp.tradeNo, priceBean?.walletJumpUrl)
                } else {
                    this.view?.hideLoading()
                }
            }, { e ->
                onOrderError(e)
            })
    }

    private fun onOrderError(e: Throwable) {
        val v = view ?: return
        v.hideLoading()
    }

    /**
     * Uses the callback-style request API. On success wallet_jump_url is passed to showToast even
     * when it is null; errors are ignored. The view is read at callback time, so nothing reaches a
     * cleared view.
     */
    override fun requestWalletJumpUrl(maxCount: Int?) {
        RequestManager.getInstance().add(
            WalletBaseUrlRequest(maxCount),
            object : HttpCallback<VArticleBaseWalletResponse?>() {
                override fun onSuccess(value: VArticleBaseWalletResponse?) {
                    val v = view
                    v?.showToast(value?.wallet_jump_url)
                }

                override fun onError(e: Exception?, msg: BusinessRequestException?) {}
            })
    }

    // 拉取比赛收藏状态（后台获得） -> 更新 item（如果存在）
    private fun loadMatchCollectState(
        matchId: String?,
        matchItem: String?
    ) {
        // The sportId from buildMatchItems arrives here as matchItem. On success, every presenter
        // in items whose first entry has the same matchId gets the returned status, and a null
        // response or status counts as 0. Errors leave the presenter as it was.
        val request = CollectNumRequest(
            matchId,
            matchItem
        )
        RequestManager.getInstance().add(request, object :
            HttpCallback<MatchCollectStateResp?>() {
            public override fun onSuccess(
                resp: MatchCollectStateResp?
            ) {
                for (o in items) {
                    if (o is VArticleMatchPresenter) {
                        val presenter = o
                        // A presenter whose itemData is not a list fails the safe cast and is
                        // skipped.
                        val mList = presenter.itemData as? MutableList<LiaoMatchInfo>
                        val matchItemId = mList?.getOrNull(0)?.baseInfo?.matchId
                        if (matchItemId == matchId) {
                            val status = resp?.status ?: 0
                            presenter.updateCollectStatus(status)
                        }
                    }
                }
            }

            public override fun onError(
                e: Exception?,
                msg: BusinessRequestException?
            ) {
                // ignore
            }
        })
    }

    /**
     * Process-wide, shared by every presenter instance; payArticle and onDestroy change it under
     * the class lock, and the pay result handler removes entries on the main thread.
     */
    companion object {
        // 按文章 id 记录等待支付结果的视图
        private var viewsByArticleId: HashMap<String?, ArrayList<ArticleView?>> = HashMap()
    }
}

/*
 * Builds the recommend tab feed and keeps its new-user welfare card current. loadFeed zips two
 * background requests: the middle ad configuration, taken from HomeDataCache when the cache is
 * fresh, and the main recommend data. buildFeedItems turns both into one ordered list of item
 * objects, which goes to RecommendView.showFeed on the main thread together with the activity
 * info. onFeedLoaded keeps the welfare card from that list. loadWelfareCard later re-fetches the
 * welfare config and refreshes or removes that same card. attachView must run before loading, and
 * onDestroy clears the view and disposes both subscriptions.
 */
package com.telrelio.modules.home.business.maintab.tabrec

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.span.SpannableState
import app.util.DateUtils
import common.Tuple1
import com.telrelio.core.global.BuildInfoState
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.R
import com.telrelio.modules.businesscommon.ads.AdActionListener
import com.telrelio.modules.businesscommon.ads.AdItem
import com.telrelio.modules.businesscommon.ads.BannerConfigRequest
import com.telrelio.modules.businesscommon.ads.CommonAdsItemModel
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.event.AdClickTracker
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.modules.home.business.maintab.banner.CommonBannerAiModel
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.tabrec.request.RecActivityResp
import com.telrelio.modules.home.business.maintab.tabrec.request.RecDataResp
import com.telrelio.modules.home.business.maintab.tabrec.vhs.ArticleItemData
import com.telrelio.modules.home.business.maintab.tabrec.vhs.DividerItemData
import com.telrelio.modules.home.business.maintab.tabrec.vhs.FooterItemData
import com.telrelio.modules.home.business.maintab.tabrec.vhs.HotMatchPresenter
import com.telrelio.modules.home.business.maintab.tabrec.vhs.NewBoyWelfareItemData
import com.telrelio.modules.home.business.maintab.tabrec.vhs.OneImgItemData
import com.telrelio.modules.home.business.maintab.tabrec.vhs.OverseasExpertsData
import com.telrelio.modules.home.business.maintab.tabrec.vhs.RecItemData
import com.telrelio.modules.home.business.maintab.tabrec.vhs.ThreeImgItemData
import com.telrelio.modules.home.business.maintab.tabrec.vhs.TitlePresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeGodModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.RecArticlePresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.RecGodPresenter
import com.telrelio.modules.home.business.maintab.vhs.HomeColumnListPresenter
import com.telrelio.modules.home.business.maintab.vhs.HomeHorizontalBlockPresenter
import com.telrelio.modules.home.business.maintab.vhs.PageRecBannerPresenter
import com.telrelio.modules.main.business.MainSpManager
import com.telrelio.modules.main.business.start.model.AppConfigManager
import com.telrelio.modules.main.business.start.tools.HomeDataCache
import com.telrelio.modules.main.business.start.tools.NewBoyWelfareModel
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import recommend.ConfigInitRequest
import recommend.RecommendMainRequest
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class RecommendPresenterImpl() : RecommendPresenter {

    /**
     * Null before attachView and after onDestroy. The feed and welfare callbacks both check it
     * before touching the UI.
     */
    private var view: RecommendView? = null
    /**
     * Set in attachView. Until then, buildArticleItems gets no stored user extra info.
     */
    private var prefs: PreferencesUtil? = null
    private var feedDisposable: Disposable? = null
    private var welfareDisposable: Disposable? = null
    /**
     * The welfare card from the last successful feed, or null when that feed had none.
     * loadWelfareCard updates only this instance.
     */
    private var welfareCard: NewBoyWelfareItemData? = null
    private var homeCache: HomeDataCache = HomeDataCache.getInstance()

    /**
     * Items appear in a fixed order: banner, columns, hot match, welfare card, top articles,
     * overseas experts, middle ad, expert wall with its article block, then the normal article
     * list. Each block is skipped when its data is null. Either argument may be null after an
     * unsuccessful request, which only drops the blocks that depend on it.
     */
    private fun buildFeedItems(
        ads: CommonAdsResp?,
        data: RecDataResp?,
    ): ArrayList<Any> {


        val items = ArrayList<Any>()
        val bannerItems = data?.recommend_banner
        // The banner block needs a non-empty banner list and is left out whenever the app config's
        // isAboutAd flag is set.
        if (!bannerItems.isNullOrEmpty() && !AppConfigManager.getInstanceLazy().isAboutAd()) {
            val bannerArray = ArrayList<Any>()
            // Only ad responses and AI banner models are kept. Null or other entries are skipped,
            // and if none survive, no banner item is added.
            for (element in bannerItems) {
                val content: Any? = element?.data
                if (content is CommonAdsResp) {
                    bannerArray.add(content)
                } else if (content is CommonBannerAiModel) {
                    bannerArray.add(content)
                }
            }
            if (bannerArray.isNotEmpty()) {
                val bannerVh = PageRecBannerPresenter()
                bannerVh.banners = bannerArray
                items.add(bannerVh)
            }
        }
        val columnItems = data?.column_list
        // Null entries are filtered out, so the column item may hold fewer entries than
        // column_list.
        if (!(columnItems.isNullOrEmpty()) && !AppConfigManager.getInstanceLazy()
                .isAboutModule()
        ) {
            items.add(HomeColumnListPresenter(columnItems.filterNotNull()))
        }
        val match = data?.report_match
        if (match != null) {
            items.add(HotMatchPresenter(match))
        }

        val welfareModel = HomeDataCache.welfareModel
        if (welfareModel != null) {
            val welfare = welfareModel.getWelfare()
            if (welfare != null) {
                // When no install time is stored, the default is the current time, so the elapsed
                // time is about zero and the channel window counts as open.
                val checkInstallTime = MainSpManager.getInstanceLazy().prefs.getNormalType(
                    "check_install_time",
                    Long::class.java,
                    DateUtils.now()
                )
                val checkNow = DateUtils.now()
                val isDebug = BuildInfoState.isDebug()
                // 百度推广渠道在安装后的时间窗口内也展示新手福利
                val isClick =
                    (checkNow - checkInstallTime) < if (isDebug) 1 * 60 * 1000 else 2 * 24 * 3600000
                val show = welfare.show
                // The card shows when the server's show flag equals 1. It also shows for the one
                // named channel while less than 60,000 ms (one minute, debug) or 172,800,000 ms
                // (two days) has passed since install.
                if ((show != null && show == 1) || (BuildInfoState.CHANNEL_NAME == "baidu_tuiguang" && isClick)) {
                    // onFeedLoaded keeps this card so loadWelfareCard can later refresh or remove
                    // this same card. It is kept only when the card was added here.
                    items.add(NewBoyWelfareItemData(welfare))
                }
            }
        }

        val topItems = data?.top_list
        if (topItems != null) {
            // index counts only article entries, while the bottom check compares it with the last
            // index of the whole top_list. For a top_list of three articles, the first gets a
            // rounded top and the third a rounded bottom.
            var index = 0
            for (element in topItems) {
                val content: Any? = element?.data
                if (content is CommonArticleModel) {
                    if (index == 0) content.isRoundTop = true
                    if (index == topItems.size - 1) content.isRoundBottom = true
                    index++
                    items.add(buildArticleVh(content, 0))
                    // Every top article is followed by its own divider item.
                    items.add(DividerItemData())
                }
            }
        }
        val allConfig = AppConfigManager.getInstanceLazy()
        val predict = data?.predict_list
        // The overseas block needs isExpertOverseas to be false and a non-null list. An empty list
        // still adds the spacer, the header and the experts item.
        if (!allConfig.isExpertOverseas() && predict != null) {
            val predictList = predict.list
            if (predictList != null) {
                items.add(HomeHorizontalBlockPresenter())
                items.add(buildOverseasHeader(predict.today_count, predict.desc))
                items.add(OverseasExpertsData(predictList))
            }
        }
        if (ads != null) {
            // When create returns null, neither an ad item nor click tracking is added.
            val adItem = AdItem.create(ads, "scene_home_list")
            if (adItem != null) {
                items.add(adItem)
                // Clicks report the url, content and id of the response the item was built from;
                // closing does nothing here.
                adItem.setActionListener(object : AdActionListener {
                    override fun onClick() {
                        AdClickTracker
                            .trackAdClick("首页-推荐中间广告位", ads.url, ads.content, ads.id)
                    }

                    override fun onClose(ads: AdItem?) {
                    }
                })
            }
        }
        // The expert wall and its article block are both skipped when isExpertV is set. The wall
        // gets its own header item before the wall item.
        if (!allConfig.isExpertV()) {
            val wallItems = data?.dv_expert_wall
            if (wallItems != null) {
                items.add(buildExpertHeader())
                items.add(RecItemData(wallItems))
            }
            val articleItems = data?.dv_article_list
            if (articleItems != null) {
                items.add(HomeHorizontalBlockPresenter())
                // The article block is framed by a spacer before it and a footer after it.
                items.addAll(buildArticleItems(articleItems))
                items.add(FooterItemData())
            }
        }
        val normalItems = data?.normal_list
        if (normalItems != null) {
            items.add(HomeHorizontalBlockPresenter())
            items.add(buildFeedHeader())
            // Normal entries that are not articles are skipped. The spacer and header are still
            // added even when no entry is an article.
            for (element in normalItems) {
                val content: Any? = element?.data
                if (content is CommonArticleModel) {
                    items.add(buildArticleVh(content, 1))
                    items.add(DividerItemData())
                }
            }
        }
        return items
    }

    private fun buildExpertHeader(): Any {
        val spannable = SpannableState()
        spannable.hint = "大V号"
        spannable.spannedText = SpannableString("海量红人助您红单")
        spannable.endIndex = R.color.c_white
        return TitlePresenter(spannable)
    }

    private fun buildFeedHeader(): Any {
        val spannable = SpannableState()
        spannable.hint = "极品干货"
        spannable.spannedText = SpannableString("深度文章一网打尽")
        spannable.endIndex = R.color.c_white
        return TitlePresenter(spannable)
    }

    /**
     * A non-empty server description is used as is. Otherwise a positive count builds a sentence
     * with the number colored, and a null or non-positive count gives a fixed subtitle.
     */
    private fun buildOverseasHeader(count: Int?, desc: String?): Any {
        val spannable = SpannableState()
        spannable.hint = "海外专家团"
        val text = if (desc.isNullOrEmpty()) {
            if (count != null && count > 0) {
                val countStr = count.toString()
                val descTxt = "今日海外专家爆料已更新" + countStr + "场"
                SpannableString(descTxt).apply {
                    // The prefix before the number is 11 characters long. For a count of 12, the
                    // span covers indexes 11 to 13, exactly the two digits.
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#e2282d")),
                        11,
                        11 + countStr.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                SpannableString("海外专家专业解读")
            }
        } else {
            SpannableString(desc)
        }
        spannable.spannedText = text
        spannable.startIndex = R.drawable.bg_overseas_experts_title
        spannable.isVisible = false
        return TitlePresenter(spannable)
    }

    /**
     * Picks the layout by image count: three or more images give the three-image item, one or two
     * give the one-image item, and null or empty images give the plain article item.
     */
    private fun buildArticleVh(model: CommonArticleModel, type: Int): Any {
        val imgs = model.images
        if (imgs != null) {
            if (imgs.size >= 3) {
                return ThreeImgItemData(model)
            } else if (imgs.size == 1 || imgs.size == 2) {
                return OneImgItemData(model)
            }
        }
        return ArticleItemData(model)
    }

    /**
     * Each source entry adds a divider even when it produced no item, such as an ad whose create
     * returned null or an entry of another type. rank is the entry's position in the whole source
     * list, counting entries of every type.
     */
    private fun buildArticleItems(articles: List<VHomeListModel?>?): List<Any> {
        val result: MutableList<Any> = ArrayList()
        // Read once per call and shared by every article presenter in the block. It is null when
        // prefs is not yet set or nothing is stored.
        val extra = prefs?.getObjectFromJson(
            "key_user_extra_info",
            UserExtraInfoResp::class.java
        )
        if (articles != null) {
            for ((index, item) in articles.withIndex()) {
                val content = item?.data
                if (content is CommonAdsItemModel) {
                    val ad = AdItem.create(content, "scene_home_list")
                    if (ad != null) {
                        result.add(ad)
                    }
                } else if (content is HomeArticleLiaoModel) {
                    result.add(
                        RecArticlePresenter(
                            content,
                            extraInfo = extra,
                            tag = "首页-推荐",
                            selectable = true,
                            rank = index
                        )
                    )
                } else if (content is VHomeGodModel) {
                    result.add(RecGodPresenter(content))
                }
                result.add(DividerItemData())
            }
        }
        return result
    }

    private fun adsObservable(): Observable<Tuple1<CommonAdsResp?>> {
        // The empty string only starts one emission. Tuple1 lets a null result through, because
        // RxJava 2 rejects null from map.
        return Observable.just("")
            .map<Tuple1<CommonAdsResp?>> { adsRaw ->
                val ads = if (homeCache.isCacheFresh() && HomeDataCache.adsResp != null) {
                    HomeDataCache.adsResp!!
                } else {
                    val requestModel = BannerConfigRequest(52)
                    val response = RequestManager.getInstance()
                        .request<CommonAdsResp>(requestModel, CommonAdsResp::class.java)
                    if (response != null && response.b()) response.get() else null
                }
                Tuple1(ads)
            }
            .subscribeOn(Schedulers.io())
    }

    private fun recDataObservable(): Observable<Tuple1<RecDataResp?>> {
        return Observable.just("")
            .map<Tuple1<RecDataResp?>> { data ->
                val requestModel = RecommendMainRequest()
                // If this request throws, the error ends the zip in loadFeed and reaches
                // onFeedError. An unsuccessful response only yields null data.
                val response = RequestManager.getInstance().request(
                    requestModel,
                    RecDataResp::class.java
                )
                val recList: RecDataResp? =
                    if (response != null && response.b()) response.get() else null
                Tuple1(recList)
            }
            .subscribeOn(Schedulers.io())
    }

    override fun attachView(view: RecommendView) {
        // prefs comes from the shared MainSpManager instance. It must be set before loadFeed for
        // article presenters to receive user extra info.
        prefs = MainSpManager.getInstanceLazy().prefs
        this.view = view
    }

    override fun loadWelfareCard() {
        // Runs the welfare request off the main thread and applies the result on it. Errors are
        // swallowed, so a failure leaves the current card unchanged.
        welfareDisposable = Observable.just("")
            .map { loadWelfare(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                if (view == null) return@subscribe
                val welfareModel = data.value
                // The fetched model is passed to HomeDataCache.setWelfareModel even when null, and
                // before the show check, so buildFeedItems reads whatever was handed over here on
                // its next build.
                HomeDataCache.setWelfareModel(welfareModel)
                val checkInstallTime = MainSpManager.getInstanceLazy().prefs.getNormalType(
                    "check_install_time",
                    Long::class.java,
                    DateUtils.now()
                )
                val checkNow = DateUtils.now()
                val isDebug = BuildInfoState.isDebug()
                // Same rule as in buildFeedItems, but the debug window here is 120,000 ms (two
                // minutes); the release window is still two days.
                val isClick =
                    (checkNow - checkInstallTime) < if (isDebug) 2 * 60 * 1000 else 2 * 24 * 3600000
                val welfare = welfareModel?.getWelfare()
                val show = welfare?.show
                if (welfareModel != null && welfare != null && ((show != null && show == 1)
                    || (BuildInfoState.CHANNEL_NAME == "baidu_tuiguang" && isClick))
                ) {
                    // When the last feed had no welfare card, welfareCard is null and neither the
                    // refresh nor the remove does anything. A card that should newly appear only
                    // shows after the next loadFeed.
                    welfareCard?.setItemData(welfareModel?.getWelfare())
                    welfareCard?.refreshSelf()
                } else {
                    welfareCard?.removeSelf()
                }
            }, { t -> ignoreError(t) })
    }

    private fun loadWelfare(data: String): Tuple1<NewBoyWelfareModel?> {
        val request = ConfigInitRequest()
        val response = RequestManager.getInstance().request(
            request,
            NewBoyWelfareModel::class.java
        )
        val result: NewBoyWelfareModel? =
            if (response != null && response.b()) response.get() else null
        return Tuple1(result)
    }

    override fun loadFeed() {
        // zip waits for one emission from each source, so the list is built only after both
        // requests finish. The build runs on a background thread before the result moves to the
        // main thread.
        feedDisposable = Observable.zip(
            adsObservable(),
            recDataObservable()
        ) { adsTuple, recTuple ->
            val items = ArrayList<Any>()
            items.addAll(buildFeedItems(adsTuple.value, recTuple.value))
            // activity_info is null when the recommend request was unsuccessful.
            Pair<List<Any>, RecActivityResp?>(items, recTuple.value?.activity_info)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair -> onFeedLoaded(pair) }, { t -> onFeedError(t) })
    }

    private fun onFeedLoaded(pair: Pair<List<Any>, RecActivityResp?>) {
        // Keeps the first welfare card in the new list, replacing the previous one, or null when
        // this list has none.
        welfareCard = pair.first.filterIsInstance<NewBoyWelfareItemData>().firstOrNull()
        view?.showFeed(pair.first, pair.second)
    }

    private fun onFeedError(t: Throwable) {
        // On failure the view gets an empty list and no activity info, and welfareCard keeps its
        // previous value.
        val list = emptyList<Any>()
        view?.showFeed(list, null)
    }

    override fun onDestroy() {
        // The view is cleared first, so a callback that still arrives finds no view to update.
        view = null
        DisposableUtil.dispose(welfareDisposable)
        DisposableUtil.dispose(feedDisposable)
        RequestManager.getInstance().cancel(this)
    }

    /**
     * Serves as the welfare error handler, so a failed request leaves the UI untouched.
     */
    private fun ignoreError(t: Throwable) {}


}

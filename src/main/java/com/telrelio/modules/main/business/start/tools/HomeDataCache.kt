/*
 * Prefetches home-screen data in the background and keeps two results for later reads: the ad
 * config in adsResp and the welfare model in welfareModel. refreshAll records the fetch time and
 * starts nine independent synchronous requests, each on its own RxJava io-scheduler chain, so they
 * finish in no fixed order. isCacheFresh compares that recorded time against a five-minute window.
 * loadWelfare is separate: it issues an asynchronous request whose WelfareCallback writes
 * welfareModel, and InitTools calls it once a device id has been resolved. The companion holds the
 * shared state and the lazily created single instance.
 */
package com.telrelio.modules.main.business.start.tools

import app.callback.HttpCallback
import com.telrelio.modules.businesscommon.ads.BannerConfigRequest
import com.telrelio.modules.businesscommon.ads.CommonAdsResp
import com.telrelio.modules.home.business.maintab.banner.CommonBannerStyleModel
import com.telrelio.modules.home.business.maintab.model.HomeHotMatchResponse
import com.telrelio.modules.home.business.maintab.model.HomeTabsResponse
import com.telrelio.network.response.BusinessRequestException
import request.home.HomeColumnConfigRequest
import request.home.HotMatchInfoRequest
import request.home.RecommendBannerRequest
import java.util.Calendar
import network.RequestManager
import recommend.ConfigInitRequest
import recommend.RecommendArticleListRequest
import recommend.RecommendExpertWallRequest
import recommend.RecommendNormalListRequest
import recommend.RecommendPredictListRequest
import recommend.RecommendTopListRequest
import sport.request.HomeListRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 首页数据缓存（预拉取）
 */
class HomeDataCache {
    companion object {
        /**
         * Only loadAds writes this, and it writes null whenever the ad request fails, so a failed
         * refresh clears an earlier good result.
         */
        var adsResp: CommonAdsResp? = null
            private set

        /**
         * Null until refreshAll first runs, which keeps isCacheFresh false before any prefetch.
         */
        private var lastFetchTime: Long? = null
        /**
         * Written by WelfareCallback.onSuccess and by setWelfareModel; nothing else in this class
         * reads it.
         */
        var welfareModel: NewBoyWelfareModel? = null

        /**
         * SYNCHRONIZED means concurrent first calls from different threads still create only one
         * HomeDataCache.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HomeDataCache()
        }

        fun getInstance(): HomeDataCache = instanceLazy.value
        /**
         * The property's default JVM getter would be getInstance(), which clashes with the
         * function above, so it is renamed.
         */
        @get:JvmName("instanceValue") val instance: HomeDataCache get() = instanceLazy.value
        /**
         * Renamed for the same reason: the public var already generates
         * getWelfareModel/setWelfareModel on the JVM.
         */
        @JvmName("welfareModelOf") fun getWelfareModel(): NewBoyWelfareModel? = welfareModel
        @JvmName("welfareModelTo") fun setWelfareModel(model: NewBoyWelfareModel?) { welfareModel = model }


        /**
         * Each loader blocks on requestSync, so it must run off the main thread, as refreshAll
         * arranges; a response is only read when it is non-null and b() is true.
         */
        private fun loadBanners(query:String){
            val request = RecommendBannerRequest()
            val respo = RequestManager.getInstance()
                .requestSync<Any>(request, CommonBannerStyleModel.getListType())
            if (respo != null && respo.b()) {
                respo.get()
            }

        }

        private fun loadFeed(query: String) {
            val request = HomeColumnConfigRequest()
            val resp = RequestManager.getInstance()
                .requestSync<Any>(request, HomeColumnConfigRequest.getListType())
            if (resp != null && resp.b()) {
                resp.get()
            }
        }

        private fun loadHotMatch(query: String) {
            val request = HotMatchInfoRequest()
            val resp = RequestManager.getInstance()
                .requestSync(request, HomeHotMatchResponse::class.java)
            if (resp != null && resp.b()) {
                resp.get()
            }
        }

        private fun loadTabs(query: String) {
            val request = RecommendTopListRequest()
            val resp = RequestManager.getInstance()
                .requestSync(request, HomeTabsResponse::class.java)
            if (resp != null && resp.b()) {
                resp.get()
            }
        }

        /**
         * The only loader whose result is kept: adsResp gets the parsed response on success and
         * null otherwise.
         */
        private fun loadAds(query: String) {
            val request = BannerConfigRequest(52)
            val resp = RequestManager.getInstance().requestSync(request, CommonAdsResp::class.java)
            adsResp = if (resp != null && resp.b()) resp.get() else null
        }

        private fun loadTabConfig(query: String) {
            val request = RecommendPredictListRequest()
            val resp = RequestManager.getInstance().requestSync(request, HomeTabsResponse::class.java)
            if (resp != null && resp.b()) {
                resp.get()
            }
        }

        private fun loadProducts(query: String) {
            val request = RecommendExpertWallRequest()
            val resp = RequestManager.getInstance().requestSync<Any>(request, RecommendExpertWallRequest.wallType())
            if (resp != null && resp.b()) {
                resp.get()
            }
        }

        private fun loadItems(query: String) {
            val request = RecommendArticleListRequest()
            val resp = RequestManager.getInstance().requestSync<Any>(request, HomeListRequest.getListType())
            if (resp != null && resp.b()) {
                resp.get()
            }
        }

        private fun loadTabsOnce(query: String) {
            val request = RecommendNormalListRequest(1)
            val resp = RequestManager.getInstance()
                .requestSync(request, HomeTabsResponse::class.java)
            if (resp != null && resp.b()) {
                resp.get()
            }
        }


    }
 /**
  * Each chain emits a single item only to run its loader once on Schedulers.io(), and subscribe()
  * has no error handler, so a loader exception goes to the RxJavaPlugins handler that InitTools
  * installs.
  */
 fun refreshAll() {
        // Stamped before any request starts, so freshness counts from the start of the refresh
        // rather than its completion, and from any failed attempt too.
        lastFetchTime = Calendar.getInstance().timeInMillis
        // banner
        Observable.just("")
            .map{ loadBanners(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        // feed
        Observable.just("")
            .map{ loadFeed(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        // hot match
        Observable.just("")
            .map{ loadHotMatch(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        // default tabs
        Observable.just("")
            .map{ loadTabs(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        // ads
        Observable.just("")
            .map{ loadAds(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        // tab recommend tab items
        Observable.just("")
            .map{ loadTabConfig(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        // expert wall
        Observable.just("")
            .map{ loadProducts(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        // article list
        Observable.just("")
            .map{ loadItems(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        // normal tabs
        Observable.just("")
            .map { loadTabsOnce(it)}
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }
    /**
     * A nested class with no access to an outer instance, so it writes the companion's
     * welfareModel directly; a null payload on success also clears the stored model.
     */
    class WelfareCallback : HttpCallback<NewBoyWelfareModel>() {
        override fun onSuccess(data: NewBoyWelfareModel?) {
            welfareModel = data
        }

        /**
         * Errors are ignored, leaving any previously stored welfareModel unchanged.
         */
        override fun onError(e: Exception?, businessError: BusinessRequestException?) {
        }
    }

    /**
     * Returns at once; the result arrives later through WelfareCallback.
     */
    fun loadWelfare() {
        val request = ConfigInitRequest()
        RequestManager.getInstance().requestAsync(request, WelfareCallback())
    }

    fun isCacheFresh(): Boolean {
        if (lastFetchTime == null) return false
        val now: Long = Calendar.getInstance().timeInMillis
        // The window is 5 * 60 * 1000 = 300000 ms; for a fetch at time T, a check at T + 299999
        // returns true and one at T + 300000 returns false.
        return now - lastFetchTime!! < 5 * 60 * 1000
    }
}

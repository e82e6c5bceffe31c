/*
 * Drives a search screen by fetching a hint for the constructor keyword, recommendation lists and
 * search results, then turning them into list items for a HomeSearchView. attachView must run
 * first because it sets both the view and the preferences that recommendation conversion reads.
 * Each load wraps a blocking RequestManager.syncRequest in a one-item Observable that runs on the
 * io scheduler and delivers to the main thread. There, callbacks turn the response into view items
 * or an empty-state placeholder. Suggestion and search loads share one disposable, and onDestroy
 * disposes both subscriptions and detaches the view.
 */
package app.homesearch.presenter

import app.homesearch.SearchCommonHeaderRequest
import app.homesearch.SearchCommonRequest
import app.homesearch.ArticleRecommendRequest
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.core.sp.PreferencesUtil
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businesscommon.article.model.CommonArticleModel
import com.telrelio.modules.businesscommon.article.vhs.CommonArticleVh
import com.telrelio.modules.discovery.business.model.UserExtraInfoResp
import com.telrelio.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.telrelio.modules.home.business.maintab.search.HomeSearchView
import com.telrelio.modules.home.business.maintab.search.model.HomeSearchHintResponse
import com.telrelio.modules.home.business.maintab.search.model.HomeSearchResultBean
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.LzcArticlePresenter
import com.telrelio.modules.home.business.maintab.tabv.page.home.vhs.RecArticlePresenter
import com.telrelio.modules.main.business.MainSpManager
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import java.util.Collections
import app.home.search.HomeSearchUserPresenter
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * MVP - P层 搜索
 *
 */
class HomeSearchPresenter(private val keyword: String?) : BaseMvpContract.IMvpPresenter {

  /**
   * Null before attachView and after onDestroy; callbacks use safe calls, so results arriving then
   * are dropped.
   */
  private var view: HomeSearchView? = null
  /**
   * Set in attachView; while it is null, toHomeVhs passes no extra user info.
   */
  private var preferences: PreferencesUtil? = null
  private var hintDisposable: Disposable? = null
  /**
   * Shared by loadSuggestions and search, so disposing it in search also drops an unfinished
   * suggestion load.
   */
  private var searchDisposable: Disposable? = null

  /**
   * 关联视图
   */
  fun attachView(view: HomeSearchView) {
    preferences = MainSpManager.instanceLazy.prefs
    this@HomeSearchPresenter.view = view
  }

  /**
   * 加载提示
   */
  fun loadHints() {
    // The emitted item is ignored and only triggers the map block, which subscribeOn moves onto an
    // io thread so the blocking request stays off the main thread.
    hintDisposable = Observable.just("").map {
      val headerHintResponse =
          RequestManager.getInstance().syncRequest(SearchCommonHeaderRequest(keyword), HomeSearchHintResponse::class.java)
      val hintResponse = if (headerHintResponse.isSucceed) headerHintResponse.get() else null
      // Wrapped in Tuple1 because RxJava 2 rejects null values from map, and the hint is null when
      // the request did not succeed.
      Tuple1<HomeSearchHintResponse?>(hintResponse)
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          onHintsLoaded(it)
        }, {
          // Errors thrown inside the map block arrive here and show a null hint.
          onHintsFailed(it)
        })
  }

  /**
   * 加载提示处理
   */
  private fun onHintsLoaded(hintResponseTuple: Tuple1<HomeSearchHintResponse?>) {
    view?.showSearchHint(hintResponseTuple.value)
  }

  /**
   * 加载提示处理
   */
  private fun onHintsFailed(e: Throwable) {
    view?.showSearchHint(null)
  }

  /**
   * 加载推荐
   */
  fun loadSuggestions(searchString: String?) {
    // Cancels requests tied to this presenter before issuing the recommendation request.
    RequestManager.getInstance().cancelBySign(this)
    searchDisposable = Observable.just("")
        .map {
          val response = RequestManager.getInstance().syncRequest<MutableList<VHomeListModel>>(ArticleRecommendRequest(searchString), ArticleRecommendRequest.getListType())
          val content = if (response.isSucceed) response.get() else null
          Tuple1(content)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          onSuggestionsLoaded(it)
        }, {
          onSuggestionsFailed(it)
        })
  }

  /**
   * 加载推荐处理
   */
  private fun onSuggestionsLoaded(matchSearchTuple: Tuple1<MutableList<VHomeListModel>?>) {
    // A failed request yields null and a successful one may return an empty list; both show one
    // search-empty placeholder with the flag set to true.
    if (matchSearchTuple.value.isNullOrEmpty()) {
      val data: List<Any> = Collections.singletonList(EmptyStates.genSearchEmpty())
      view?.showRecommendResults(data, true)
    } else {
      // Entries whose data matches none of the three article types are dropped, so a non-empty
      // response can still produce an empty list passed with false.
      view?.showRecommendResults(toHomeVhs(matchSearchTuple.value), false)
    }
  }

  /**
   * 加载推荐处理
   */
  private fun onSuggestionsFailed(e: Throwable) {
    // Request or conversion errors replace the list with a single net-error placeholder.
    val data: List<Any> = Collections.singletonList(EmptyStates.genNetErrorEmpty())
    view?.showRecommendResults(data, true)
  }

  /**
   * 搜索
   */
  fun search(searchString: String, platBetId: String?) {
    RequestManager.getInstance().cancelBySign(this)
    // Disposing the previous subscription keeps an older, slower search from overwriting the
    // results of this one.
    DisposableUtil.dispose(searchDisposable)
    searchDisposable = Observable.just("")
        .map {
          val response = RequestManager.getInstance().syncRequest<MutableList<HomeSearchResultBean>>(SearchCommonRequest(searchString, platBetId), SearchCommonRequest.getListType())
          val content = if (response.isSucceed) response.get() else null
          Tuple1(content)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          onSearchResultsLoaded(it)
        }, {
          onSearchResultsFailed(it)
        })
  }

  /**
   * 搜索结果处理
   */
  private fun onSearchResultsLoaded(matchSearchTuple: Tuple1<MutableList<HomeSearchResultBean>?>) {
    if (matchSearchTuple.value.isNullOrEmpty()) {
      val data: List<Any> = Collections.singletonList(EmptyStates.genSearchEmpty())
      view?.showSearchResults(data)
    } else {
      // The !! holds because isNullOrEmpty returned false, so value is non-null here.
      view?.showSearchResults(toSearchResultVhs(matchSearchTuple.value!!))
    }
  }

  /**
   * 搜索失败处理
   */
  private fun onSearchResultsFailed(e: Throwable) {
    view?.showSearchResults(Collections.singletonList(EmptyStates.genNetErrorEmpty()))
  }

  /**
   * Cancels tagged requests, disposes both subscriptions and drops the view, so no callback
   * reaches a destroyed screen.
   */
  override fun onDestroy() {
    RequestManager.getInstance().cancelBySign(this)
    DisposableUtil.dispose(hintDisposable)
    DisposableUtil.dispose(searchDisposable)
    view = null
  }

  /**
   * 推荐数据转换为列表项
   */
  private fun toHomeVhs(data: MutableList<VHomeListModel>?): MutableList<Any> {
    // Read once per conversion and passed only to RecArticlePresenter items.
    val extraInfo = preferences?.getObjectFromJson("key_user_extra_info", UserExtraInfoResp::class.java)
    val result = mutableListOf<Any>()
    data?.forEach {
      // Example: data types [VLzcArticleModel, another type, CommonArticleModel] give
      // [LzcArticlePresenter, CommonArticleVh], keeping the response order.
      when (it.data) {
        is VLzcArticleModel -> {
          result.add(LzcArticlePresenter(it.data as VLzcArticleModel, tag = "搜索"))
        }
        is HomeArticleLiaoModel -> {
          result.add(
              RecArticlePresenter(it.data as HomeArticleLiaoModel, extraInfo = extraInfo, tag = "搜索"))
        }
        is CommonArticleModel -> {
          result.add(CommonArticleVh(it.data as CommonArticleModel, true, true, "搜索"))
        }
      }
    }
    return result
  }

  /**
   * 搜索结果转换为列表项
   */
  private fun toSearchResultVhs(data: MutableList<HomeSearchResultBean>): MutableList<Any> {
    val result = mutableListOf<Any>()
    // One HomeSearchUserPresenter per result, in response order.
    data.forEach { result.add(HomeSearchUserPresenter(it)) }
    return result
  }

  fun onPageSelected(position: Int) {
  }

}

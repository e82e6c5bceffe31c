/*
 * Drives a match search screen: loadHints fetches a hint description and a recommendation list,
 * search fetches matching entries, and results go to a MatchSearchView set by attachView. Each
 * load runs blocking RequestManager.syncRequest calls inside a one-item Observable on the io
 * scheduler and delivers to the main thread. There, callbacks build list items or a single
 * empty-state placeholder. A new search disposes the previous one, and onDestroy cancels requests
 * and disposes both subscriptions.
 */
package app.search.presenter

import app.search.SearchHeaderRequest
import app.search.SearchMatchRequest
import app.search.SearchRecommendRequest
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.match.business.matchcommon.search.MatchSearchView
import com.telrelio.modules.match.business.matchcommon.search.model.MatchHintResponse
import com.telrelio.modules.match.business.matchcommon.search.model.MatchSearchResponse
import com.telrelio.modules.match.business.matchcommon.search.model.MatchSearchTeamBean
import com.telrelio.modules.match.business.matchcommon.search.vhs.MatchSearchItemPresenter
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import java.util.Collections
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * MVP - P层 搜索
 *
 */
class SearchPresenter : BaseMvpContract.IMvpPresenter {

  private var view: MatchSearchView? = null
  private var hintDisposable: Disposable? = null
  private var searchDisposable: Disposable? = null

  /**
   * 关联视图
   */
  fun attachView(view: MatchSearchView) {
    this@SearchPresenter.view = view
  }

  /**
   * 加载提示
   */
  fun loadHints() {
    // Both requests run one after the other on the same io thread; an unsuccessful response to
    // either yields null for that half of the Pair rather than an error.
    hintDisposable = Observable.just("").map {
      val headerHintResponse = RequestManager.getInstance().syncRequest(SearchHeaderRequest(), MatchHintResponse::class.java)
      val matchHintResponse = if (headerHintResponse.isSucceed) headerHintResponse.get() else null
      val recommendHintResponse = RequestManager.getInstance()
        .syncRequest<List<*>>(SearchRecommendRequest(), SearchRecommendRequest.getListType())
      // The comparison with true also covers a null response, leaving content null in that case.
      val content = if (recommendHintResponse?.isSucceed == true) {
        recommendHintResponse.get()
      } else null
      Pair(matchHintResponse, content)
    }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        onHintsLoaded(it)
      }, {
        onHintsFailed(it)
      })
  }

  /**
   * 加载提示处理
   */
  private fun onHintsLoaded(pair: Pair<MatchHintResponse?, List<*>?>) {
    // A null hint response shows a null description.
    view?.showSearchHint(pair.first?.desc, pair.second)
  }

  /**
   * 加载提示处理
   */
  private fun onHintsFailed(e: Throwable) {
    // An exception from either request ends here, showing no description and no recommendation
    // list.
    view?.showSearchHint("", null)
  }

  /**
   * 搜索
   */
  fun search(searchString: String) {
    RequestManager.getInstance().cancelBySign(this)
    DisposableUtil.dispose(searchDisposable)
    // The search string is the emitted item, so the map block reads it as it on the io thread.
    searchDisposable = Observable.just(searchString)
      .map {
        val response = RequestManager.getInstance().syncRequest(SearchMatchRequest(it), MatchSearchResponse::class.java)
        val content = if (response.isSucceed) response.get() else null
        Tuple1(content)
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        onSearchSuccess(it)
      }, {
        onSearchFailed(it)
      })
  }

  /**
   * 搜索结果处理
   */
  private fun onSearchSuccess(it: Tuple1<MatchSearchResponse?>) {
    val searchVhs = toSearchVhs(it.value?.matchList)
    // toSearchVhs never returns null, so this check only catches an empty list; for example, a
    // null response or an empty matchList gives one search-empty placeholder.
    val data: List<Any> = if (searchVhs.isNullOrEmpty()) {
      Collections.singletonList(EmptyStates.genSearchEmpty())
    } else toSearchVhs(it.value?.matchList)
    view?.showSearchResults(data)
  }

  /**
   * 搜索失败处理
   */
  private fun onSearchFailed(throwable: Throwable?) {
    // Any error thrown while requesting or converting ends here with a single net-error
    // placeholder.
    val data: List<Any> = Collections.singletonList(EmptyStates.genNetErrorEmpty(false))
    view?.showSearchResults(data)
  }

  /**
   * Cancels this presenter's requests and disposes both subscriptions.
   */
  override fun onDestroy() {
    RequestManager.getInstance().cancelBySign(this)
    DisposableUtil.dispose(hintDisposable)
    DisposableUtil.dispose(searchDisposable)
  }

  /**
   * 搜索结果转换为列表项
   */
  private fun toSearchVhs(searchList: List<MatchSearchTeamBean>?): MutableList<Any> {
    val result = mutableListOf<Any>()
    // Null or empty input returns an empty mutable list, never null.
    if (searchList != null && searchList.isNotEmpty()) {
      searchList.forEach {
        result.add(MatchSearchItemPresenter(it))
      }
    }
    return result
  }

}

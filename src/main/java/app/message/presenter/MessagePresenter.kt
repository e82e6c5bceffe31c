/*
 * Fetches message groups and runs searches through synchronous RequestManager calls on the io
 * scheduler, then hands results back on the main thread. Group results become list items for the
 * attached MessagePageView. attachView must come before results arrive, because callbacks drop
 * results while view is null. onDestroy clears the view and disposes both subscriptions, so late
 * results are ignored.
 */
package app.message.presenter

import app.message.MessageGroupRequest
import app.message.MessageReadRequest
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.telrelio.modules.mine.business.message.model.MessageGroupModel
import com.telrelio.modules.mine.business.message.page.MessagePageView
import com.telrelio.modules.mine.business.message.vhs.MessageGroupClickListener
import com.telrelio.modules.mine.business.message.vhs.MessageGroupItem
import com.telrelio.network.response.BaseResponse
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Collections

/**
 * groupClick is passed into every MessageGroupItem and is also exposed through getGroupClick.
 */
class MessagePresenter(private val groupClick: MessageGroupClickListener) :
    BaseMvpContract.IMvpPresenter {
    private var view: MessagePageView? = null
    private var loadDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null
    override fun onDestroy() {
        view = null
        DisposableUtil.dispose(loadDisposable)
        DisposableUtil.dispose(searchDisposable)
    }

    fun attachView(view: MessagePageView) {
        this.view = view
    }

    fun getGroupClick(): MessageGroupClickListener {
        return groupClick
    }

    fun loadGroups() {
        // The just("") seed makes the map step, and so the blocking request, run on the io thread
        // chosen by subscribeOn.
        loadDisposable = Observable.just("")
            .map { requestGroups(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tuple: Tuple1<List<MessageGroupModel>?>? ->
                onGroupsLoaded(
                    tuple
                )
            },
                { error: Throwable? -> onGroupsFailed(error) })
    }

    fun search(keyword: String?) {
        // A search result only matters when the keyword is null or empty, where it tells the view
        // the search is cleared; errors are dropped.
        searchDisposable = Observable.just("")
            .map { requestSearch(keyword, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tuple: Tuple1<BaseResponse?>? ->
                onSearchResult(
                    keyword,
                    tuple
                )
            },
                { _: Throwable? -> })
    }

    private fun requestGroups(it: String): Tuple1<List<MessageGroupModel>?> {
        val response = RequestManager.getInstance().syncRequest<List<MessageGroupModel>>(MessageGroupRequest(), MessageGroupRequest.groupListType)
        // get() is used only when the response is non-null and b() returns true; otherwise the
        // tuple carries null.
        return Tuple1(if (response != null && response.b()) response.get() else null)
    }

    private fun requestSearch(query: String?, it: String): Tuple1<BaseResponse?> {
        val response = RequestManager.getInstance().syncRequest(MessageReadRequest(query), BaseResponse::class.java)
        return Tuple1(if (response != null && response.b()) response.get() else null)
    }

    private fun onGroupsLoaded(tuple: Tuple1<List<MessageGroupModel>?>?) {
        if (view == null) return
        // A null value, from a response that is null or whose b() was false, reaches buildItems
        // and shows the plain empty item, not the network-error one.
        view!!.showItems(buildItems(tuple!!.value))
    }

    private fun onGroupsFailed(error: Throwable?) {
        if (view == null) return
        // Only an exception in the chain gets here; it replaces the whole list with a single
        // network-error empty item.
        view!!.showItems(Collections.singletonList(EmptyVhBuilder.genNetErrorEmpty()))
    }

    private fun onSearchResult(query: String?, tuple: Tuple1<BaseResponse?>?) {
        if (view == null) return
        if (query.isNullOrEmpty()) view!!.onSearchCleared()
    }

    private fun buildItems(groups: List<MessageGroupModel?>?): List<Any> {
        val items: MutableList<Any> = ArrayList()
        // A null or empty list gives one empty-state item with fixed text instead of an empty
        // list.
        if (groups == null || groups.isEmpty()) {
            items.add(EmptyVhBuilder.articleEmptyWithText( true, "暂无消息"))
            return items
        }
        for (group: MessageGroupModel? in groups) {
            // Null entries are wrapped as they are; each group becomes one item that shares
            // groupClick.
            items.add(MessageGroupItem(group, groupClick))
        }
        return items
    }
}

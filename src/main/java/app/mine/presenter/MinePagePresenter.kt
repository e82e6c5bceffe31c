/*
 * Fetches the page data with ManageDvRequest on an IO thread and turns it into an ordered list of
 * item objects for ListView.showList on the main thread. loadPage starts the chain, onPageLoaded
 * hands the result to buildItems, and a thrown error calls showEmpty instead. attachView must be
 * called before loading; onDestroy cancels the request, disposes the subscription and clears the
 * view.
 */
package app.mine.presenter

import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.mine.business.vmanager.model.VMangerPageBean
import com.telrelio.modules.mine.business.vmanager.vhs.ArticleListItem
import com.telrelio.modules.mine.business.vmanager.vhs.JumpLinkItem
import com.telrelio.modules.mine.business.vmanager.vhs.MpInfoItem
import com.telrelio.modules.mine.business.vmanager.vhs.RightsItem
import com.telrelio.modules.mine.business.vmanager.vhs.UserInfoItem
import common.Tuple1
import app.contract.ListView
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import network.RequestManager
import util.rx.DisposableUtil
import verification.ManageDvRequest

/**
 * 加载“我的”页面数据并组装成列表项
 */
class MinePagePresenter : BaseMvpContract.IMvpPresenter {

    private var view: ListView? = null
    private var subscription: Disposable? = null

    /**
     * Returns a Tuple1 so a null bean can pass through RxJava's map; the bean is taken from get()
     * only when result is non-null and b() returns true.
     */
    private fun loadPageBean(it: String): Tuple1<VMangerPageBean?> {
        val result = RequestManager.getInstance()
            .requestSync(
                ManageDvRequest(),
                VMangerPageBean::class.java
            )
        var response: VMangerPageBean? = null
        if (result != null && result.b()) {
            response = result.get()
        }
        return Tuple1(response)
    }

    private fun onPageLoaded(d: Tuple1<VMangerPageBean?>) {
        // A null bean still goes to showList as an empty list, not to showEmpty; only a thrown
        // error shows the empty state.
        view?.let { view ->
            view.showList(buildItems(d.value))
        }
    }

    private fun onPageError(e: Throwable) {
        view?.showEmpty()
    }

    override fun onDestroy() {
        RequestManager.getInstance().cancel(this)
        DisposableUtil.dispose(subscription)
        view = null
    }

    fun attachView(view: ListView) {
        this.view = view
    }

    fun loadPage() {
        subscription = Observable
            .just("")
            .map { loadPageBean(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ d -> onPageLoaded(d) }, { e ->
                onPageError(e)
            })
    }

    /**
     * Items are added in a fixed order: user info, article header and list, rights header and
     * list, then mp info, each only when its source is present. For example, a bean with
     * userBaseInfo and a myRights holding two entries, but an empty myArticle.data, gives
     * [UserInfoItem, JumpLinkItem, RightsItem].
     */
    private fun buildItems(bean: VMangerPageBean?): List<Any> {
        val list = mutableListOf<Any>()
        if (bean == null) {
            return list
        }

        bean.userBaseInfo?.let { list.add(UserInfoItem(it)) }

        val articleInfo = bean.myArticle
        // The header and list are added as a pair, so a header never appears without at least one
        // entry below it; the article header is given no subtitle.
        if (articleInfo != null && !articleInfo.data.isNullOrEmpty()) {
            list.add(
                JumpLinkItem(
                    articleInfo.title, null, articleInfo.jumpTitle, articleInfo.jumpUrl
                )
            )
            list.add(ArticleListItem(articleInfo.data))
        }

        val rights = bean.myRights
        if (rights != null && !rights.data.isNullOrEmpty()) {
            list.add(
                JumpLinkItem(
                    rights.title,
                    rights.subtitle,
                    rights.jump_title,
                    rights.jump_url
                )
            )
            list.add(RightsItem(rights.data))
        }

        bean.mpInfo?.let {
            list.add(MpInfoItem(it))
        }

        return list
    }
}

/*
 * Drives the data page's hot section. start loads the continent list and the hot tournaments in
 * parallel on the io scheduler and hands the results to HotDataPageView on the main thread. A
 * loaded continent list becomes checkable MatchStatePresenter rows, the checked continent's
 * categories become MatchCategoryPresenter rows, and the checked category's tournaments are
 * fetched as streak rows. Taps come back through the method references given to each row and
 * reload the dependent lists. Every result goes through view?., so attachView must come first.
 */
package com.telrelio.modules.data.business.mvp

import android.annotation.SuppressLint
import com.telrelio.core.construct.mvp.BaseMvpContract
import com.telrelio.modules.data.business.model.DataHotTournamentResponse
import com.telrelio.modules.data.business.model.MaterialResponse
import com.telrelio.modules.data.business.model.TournamentListResponse
import com.telrelio.modules.data.business.vhs.MatchCategoryPresenter
import com.telrelio.modules.data.business.vhs.MatchStatePresenter
import com.telrelio.modules.data.business.vhs.NewDataHotTournamentItemPresenter
import com.telrelio.modules.data.business.vhs.TournamentLinkListener
import com.telrelio.modules.data.business.vhs.TournamentListItemPresenter
import com.telrelio.modules.data.business.vhs.TournamentUrlListener
import app.tournament.CategoryListRequest
import app.tournament.CategoryTournamentListRequest
import app.tournament.HotTournamentListRequest
import app.tournament.HotTournamentNewRequest
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import util.rx.DisposableUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class NewMaterialPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * Set by attachView and cleared by onDestroy; while null, results are dropped.
     */
    private var view: HotDataPageView? = null
    /**
     * Holds only the continent list subscription.
     */
    private var disposable: Disposable? = null

    private var matchStateItems: ArrayList<MatchStatePresenter>? = null
    private var matchCategoryItems: ArrayList<MatchCategoryPresenter>? = null
    /**
     * The last continent list received. A null result empties it, while a failed load leaves it as
     * it was.
     */
    private var materials = ArrayList<MaterialResponse>()


    /**
     * 选中对应大洲的分类，并重建其子分类列表
     */
    private fun checkMatchStateItem(continentID: String?) {
        // Called by a tapped MatchStatePresenter with its continent. With continents [AS, EU] and
        // "EU", row 1 is checked and its categories rebuilt, and row 0 is unchecked if it was
        // checked. A null id changes nothing, and if several rows match, the last one's categories
        // win.
        matchStateItems?.forEachIndexed { index, presenter ->

            continentID?.let {
                if (it == presenter.itemData.continent) {
                    presenter.setChecked(true)
                    createMatchCategoryItem(index)
                } else {
                    //重置其他数据
                    if (presenter.itemData.isCheck) {
                        presenter.setChecked(false)
                    }
                }
            }

        }
    }

    /**
     * 根据选中的分类构建子分类列表
     */
    private fun createMatchCategoryItem(index: Int) {
        if (matchStateItems == null) {
            return
        }
        if (matchCategoryItems == null) {
            matchCategoryItems = ArrayList()
        }

        matchCategoryItems?.clear()
        // An index past the end, as with an empty continent list, leaves the categories cleared
        // without telling the view.
        if (matchStateItems!!.size > index) {
            val material = matchStateItems!![index].itemData
            val list = material.list
            if (list != null) {
                // This index shadows the parameter. Only the first category is checked, so three
                // categories give true, false, false.
                for ((index, bean) in list.withIndex()) {
                    //默认第一个勾选
                    bean.isCheck = index == 0
                    // A category tap calls checkMatchCategoryItem with its categoryId.
                    matchCategoryItems?.add(
                        MatchCategoryPresenter(bean, ::checkMatchCategoryItem)
                    )
                }
            }
            //加载第一条数据
            loadFirstCategory()
            //展示榜单列表数据
            view?.showPartRank(matchCategoryItems!!)

        }

    }

    /**
     * 构建分类列表
     */
    private fun createMatchStateItem() {
        // Only the first response is marked checked; the others keep the isCheck they were parsed
        // with.
        if (matchStateItems == null) {
            matchStateItems = ArrayList()
        }
        matchStateItems?.clear()

        //默认选中第一条
        materials.forEachIndexed { index, response ->
            if (index == 0) {
                response.isCheck = true
            }
            matchStateItems?.add(MatchStatePresenter(response, ::checkMatchStateItem))
        }
        view?.showHotRanks(matchStateItems!!)

    }


    /**
     * 渲染热门赛事列表
     */
    private fun toHotTournamentItems(list: List<DataHotTournamentResponse>?): List<Any> {
        // Null or empty input gives an empty list, so the view always receives a list.
        val items = mutableListOf<Any>()
        if (list.isNullOrEmpty()) {
            return items
        }

        list.forEach {
            items.add(NewDataHotTournamentItemPresenter(
                it,
                object : TournamentLinkListener {
                    override fun onLinkClick(jumpUrl: String?) {
                        jumpUrl?.let {
                            view?.showError(it)
                        }
                    }
                }
            ))
        }
        return items
    }

    /**
     * Shows loading, runs the blocking request on io, and ends with hideLoading on the main thread
     * whether it succeeds or fails.
     */
    @SuppressLint("CheckResult")
    private fun loadCategoryMatches(categoryId: String) {
        view?.showLoading()
        // just("") only starts the chain; the request ignores its value.
        Observable.just("")
            .map { requestMatches(categoryId, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onMatchesLoaded(this, it) },
                { onMatchesLoadError(this, it) }
            )
    }

    private fun onMatchesLoaded(
        presenter: NewMaterialPresenter,
        result: Tuple1<List<TournamentListResponse>?>
    ) {
        val items = mutableListOf<Any>()
        val data = result.value
        data?.forEach {
            items.add(
                TournamentListItemPresenter(
                    it,
                    object : TournamentUrlListener {
                        override fun onUrlClick(jumpUrl: String) {
                            presenter.view?.showError(jumpUrl)
                        }
                    }
                )
            )
        }
        presenter.view?.showStreaks(items)
        presenter.view?.hideLoading()
    }

    /**
     * On error the view gets null, while a null result gives it an empty list.
     */
    private fun onMatchesLoadError(presenter: NewMaterialPresenter, e: Throwable) {
        presenter.view?.showStreaks(null)
        presenter.view?.hideLoading()
    }


    /**
     * Runs on the io thread. A null resource or a false b() gives Tuple1(null); the wrapper lets a
     * missing list travel through map, which in RxJava 2 may not emit null.
     */
    private fun requestMatches(categoryId: String, it: String): Tuple1<List<TournamentListResponse>?> {
        val resource = RequestManager.getInstance().syncRequest<List<TournamentListResponse>>(
            CategoryTournamentListRequest(categoryId),
            CategoryTournamentListRequest.tournamentListType()
        )
        return if (resource != null && resource.b()) {
            Tuple1(resource.get())
        } else Tuple1(null)
    }


    private fun loadHotTournaments() {
        Observable.just("")
            .map { requestHotTournaments(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onHotTournamentsLoaded(this, it) }
    }

    private fun requestHotTournaments(it: String): Tuple1<List<DataHotTournamentResponse>?> {
        val resource = RequestManager.getInstance().syncRequest<List<DataHotTournamentResponse>>(
            HotTournamentNewRequest(),
            HotTournamentListRequest.tournamentListType()
        )
        return if (resource != null && resource.b()) {
            Tuple1(resource.get())
        } else Tuple1(null)
    }

    private fun onHotTournamentsLoaded(
        presenter: NewMaterialPresenter,
        result: Tuple1<List<DataHotTournamentResponse>?>
    ) {
        // A null result reaches the view as an empty list.
        presenter.view?.showHotTournaments(presenter.toHotTournamentItems(result.value))
    }


    /**
     * 加载分类列表
     */
    private fun loadMatchStates() {
        // This Disposable is the one onDestroy disposes.
        disposable = Observable.just("")
            .map {
                requestMatchStates(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onMatchStatesLoaded(this, it) },
                { onMatchStatesError(this, it) }
            )
    }

    private fun requestMatchStates(it: String): Tuple1<List<MaterialResponse>?> {
        val resource = RequestManager.getInstance()
            .syncRequest<List<MaterialResponse>>(CategoryListRequest(), CategoryListRequest.materialListType())
        return if (resource != null && resource.b()) {
            Tuple1(resource.get())
        } else Tuple1(null)
    }

    /**
     * 加载完成
     */
    private fun onMatchStatesLoaded(
        matchBox: NewMaterialPresenter,
        result: Tuple1<List<MaterialResponse>?>
    ) {

        matchBox.view?.showEmpty()
        matchBox.materials.clear()

        // A null value leaves materials empty, so the continent rows show empty and no category
        // loads.
        result.value?.let { matchBox.materials.addAll(it) }

        // The order matters: the continent rows must exist before createMatchCategoryItem(0) reads
        // row 0 and loads its first category.
        matchBox.createMatchStateItem()
        matchBox.createMatchCategoryItem(0)

    }

    /**
     * 加载失败
     */
    private fun onMatchStatesError(presenter: NewMaterialPresenter, e: Throwable) {
        // A failed load keeps the earlier materials and rows.
        presenter.view?.showEmpty()
    }


    private fun loadFirstCategory() {
        // Loads only when the first category row has a non-null categoryId.
        val first = matchCategoryItems?.firstOrNull()?.itemData
        first?.categoryId?.let {
            loadCategoryMatches(it)
        }
    }


    /**
     * Called by a tapped MatchCategoryPresenter. The matching row is checked and its tournaments
     * loaded, and every other checked row is unchecked. A null id changes nothing.
     */
    private fun checkMatchCategoryItem(categoryId: String?) {
        matchCategoryItems?.forEach {
            categoryId?.let { id ->
                if (it.itemData.categoryId == categoryId) {
                    it.setChecked(true)
                    it.itemData.categoryId?.let { categoryId ->
                        loadCategoryMatches(categoryId)
                    }
                } else {
                    //重置其他数据
                    if (it.itemData.isCheck) {
                        it.setChecked(false)
                    }
                }
            }
        }
    }

    /**
     * Both loads start at once, and neither waits for the other.
     */
    fun start() {
        //加载分类列表
        loadMatchStates()
        //加载热门赛事
        loadHotTournaments()
    }

    /**
     * Passes this presenter to RequestManager.cancel, disposes the continent subscription and
     * drops the view, so later results reach no view.
     */
    override fun onDestroy() {
        RequestManager.getInstance().cancel(this)
        DisposableUtil.dispose(disposable)
        view = null
    }

    fun attachView(view: HotDataPageView) {
        this.view = view
    }
}

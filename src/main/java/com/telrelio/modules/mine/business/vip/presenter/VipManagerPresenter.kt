/*
 * Fetches member info on an IO thread, then on the main thread turns it into a display list for
 * the attached DetailView. The list holds one ManagerItem per entry in list, followed by a
 * RemarkItem when remark is present. attachView must come before loadData for results to reach a
 * view, and onDestroy drops the view so late results are discarded. An empty list and a failed
 * request both end in showLoading.
 */
package com.telrelio.modules.mine.business.vip.presenter

import android.annotation.SuppressLint
import app.request.api.MemberInfoRequest
import com.telrelio.modules.mine.business.vip.entity.VipManagerEntity
import com.telrelio.modules.mine.business.vip.entity.VipManagerParentEntity
import com.telrelio.modules.mine.business.vip.vhs.ManagerItem
import com.telrelio.modules.mine.business.vip.vhs.RemarkItem
import common.Tuple1
import app.match.contract.DetailPresenter
import app.match.contract.DetailView
import network.RequestManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * VIP 会员管理 Presenter
 */
class VipManagerPresenter : DetailPresenter {

    /**
     * Nullable so onDestroy can release it; every callback uses a safe call, so results arriving
     * after onDestroy do nothing.
     */
    private var view: DetailView? = null

    @SuppressLint("CheckResult")
    override fun loadData() {
        // The empty string only starts the chain, and the blocking request runs inside map on the
        // io scheduler; wrapping in Tuple1 lets a missing entity pass through map, which in RxJava
        // 2 may not emit null.
        Observable.just("")
            .map { s ->
                val response = RequestManager.getInstance().execute(MemberInfoRequest(), VipManagerParentEntity::class.java)
                var data: VipManagerParentEntity? = null
                // With no response, or when b() returns false, Tuple1(null) is emitted, and the
                // subscriber treats it like an empty list.
                if (response == null || !response.b()) {
                    return@map Tuple1(null)
                }
                data = response.get()
                Tuple1(data)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val list = ArrayList<Any>()
                it.value?.list?.forEach { item ->
                    list.add(buildManagerItem(item))
                }

                it.value?.remark?.let { remark ->
                    list.add(RemarkItem(remark))
                }

                // For example, two entries and no remark give two ManagerItems and showItems,
                // while no entries and no remark give showLoading.
                if (list.isNotEmpty()) {
                    view?.showItems(list)
                } else {
                    view?.showLoading()
                }
            }, {
                view?.showLoading()
            })
    }

    override fun attachView(view: DetailView) {
        this.view = view
    }

    override fun onDestroy() {
        view = null
    }

    private fun buildManagerItem(entity: VipManagerEntity): Any {
        return ManagerItem(entity)
    }

}

/*
 * Drives the package subscription page. loadSubscribeInfo fetches offer data for payPid and payLid
 * and builds a mixed display list, while loadMatchList, loadMore and refresh each send one
 * request. Each request runs on the IO scheduler and reports to the VipSubscribeView on the main
 * thread. The SelectAllItem and ColumnGroups built along the way are kept, so that changeCheck can
 * later move the checked selection across all of them. setView must precede loading, and onDestroy
 * detaches the view.
 */
package com.telrelio.modules.mine.business.vip.presenter

import android.annotation.SuppressLint
import app.request.api.ArticleOrderPayRequest
import app.request.api.SubscribeInfoRequest
import app.request.api.SubscribePayRequest
import app.request.api.WalletIndexRequest
import com.telrelio.modules.businesscommon.model.CommonImageModel
import com.telrelio.modules.mine.business.vip.entity.SubscribeInfo
import com.telrelio.modules.mine.business.vip.entity.VipSubscribeEntity
import com.telrelio.modules.mine.business.vip.entity.VipSubscribeParentEntity
import com.telrelio.modules.mine.business.vip.entity.VipSubscribeRecord
import com.telrelio.modules.mine.business.vip.vhs.ColumnGroup
import com.telrelio.modules.mine.business.vip.vhs.ImageItem
import com.telrelio.modules.mine.business.vip.vhs.RecordItem
import com.telrelio.modules.mine.business.vip.vhs.SelectAllItem
import com.telrelio.modules.mine.business.vip.vhs.SubscribeHeaderItem
import com.telrelio.modules.mine.business.wallet.model.WalletInfoResponse
import com.telrelio.network.response.BaseResponse
import common.Tuple1
import app.match.contract.MatchListPresenter
import app.match.contract.VipSubscribeView
import network.RequestManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 套餐列表 Presenter
 */
class VipSubscribePresenter(
    val payPid: String?,
    val payLid: String?,
    private val singleClick: Function1<VipSubscribeEntity, Unit>
) : MatchListPresenter {

    /**
     * Set by setView and cleared by onDestroy; callbacks use safe calls, so work finishing after
     * onDestroy is dropped.
     */
    private var view: VipSubscribeView? = null
    /**
     * Holds the item made by the latest buildSinglePayItem call that showed a single-pay column;
     * while null, changeCheck skips it.
     */
    private var selectAllItem: SelectAllItem? = null
    /**
     * Each ColumnGroup built is appended here so changeCheck can walk all their items; nothing in
     * this class removes entries.
     */
    private val columnGroups = ArrayList<ColumnGroup>()

    @SuppressLint("CheckResult")
    fun loadSubscribeInfo(source: String?, orderNo: String?) {
        // Tuple1 carries a possibly null value through map: Tuple1(null) when there is no response
        // or b() returns false.
        Observable.just("")
            .map { s ->
                val response = RequestManager.getInstance()
                    .execute(SubscribeInfoRequest(source, orderNo, payPid, payLid), VipSubscribeParentEntity::class.java)
                var data: VipSubscribeParentEntity? = null
                if (response == null || !response.b()) {
                    return@map Tuple1(null)
                }
                data = response.get()
                Tuple1(data)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null value leads to showEmpty, as does a value whose four builders all return
                // null.
                if (it?.value != null) {
                    val list = ArrayList<Any>()
                    // The order of the adds fixes the display order: records, then the single-pay
                    // header and select-all item, then header and group pairs, then the image.
                    buildRecordItem(it.value?.subscribe_record)?.let { item ->
                        list.add(item)
                    }
                    buildSinglePayItem(it.value?.singlePayInfo)?.let { item ->
                        list.addAll(item)
                    }
                    buildSubscribeItems(it.value?.subscribe_info)?.let { item ->
                        list.addAll(item)
                    }
                    buildImageItem(it.value?.additional_image)?.let { item ->
                        list.add(item)
                    }

                    if (list.isNotEmpty()) {
                        view?.showProducts(list)
                    } else {
                        view?.showEmpty()
                    }
                } else {
                    view?.showEmpty()
                }
            }, { throwable -> view?.showEmpty() })
    }


    fun setView(view: VipSubscribeView) {
        this.view = view
    }

    @SuppressLint("CheckResult")
    override fun loadMatchList(source: String?, pid: String?, lid: String?) {
        Observable.just("")
            .map { s ->
                val response = RequestManager.getInstance()
                    .execute(SubscribePayRequest(source, pid, lid), BaseResponse::class.java)
                // The response is passed on whole, even when null.
                Tuple1(response)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val baseResponse = it.value
                // 1.请求结果为成功
                if (baseResponse?.d()?.a == 0) {
                    view?.showSubscribeSuccess()
                } else {
                    view?.showError(baseResponse?.d()?.a ?: -1, baseResponse?.c())
                }
            }
    }

    @SuppressLint("CheckResult")
    override fun refresh() {
        Observable.just("")
            .map { s ->
                val response = RequestManager.getInstance()
                    .execute(WalletIndexRequest(), WalletInfoResponse::class.java)

                var data: WalletInfoResponse? = null
                if (response == null || !response.b()) {
                    return@map Tuple1(null)
                }

                data = response.get()
                Tuple1(data)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val baseResponse = it.value
                if (baseResponse != null) {
                    // The balance is converted to a double and truncated toward zero, so 12.9
                    // becomes 12; a missing balance gives 0, and a failed fetch shows nothing.
                    view?.showErrorCode(baseResponse.usableBalance?.toDouble()?.toInt() ?: 0)
                }
            }
    }

    override fun onDestroy() {
        view = null
    }

    private fun buildSubscribeItems(list: List<SubscribeInfo>?): List<Any>? {
        // Returns null only for null or empty input; otherwise the result is a possibly empty list
        // of header and group pairs.
        if (list.isNullOrEmpty()) return null
        val result = mutableListOf<Any>()
        
        list.forEach { info ->
            val columnInfo = info.column_info ?: return@forEach
            var hasVisibleColumn = false
            
            // Each shown column with checked == 1 is reported to the view as it is found, so
            // several checked columns mean several calls.
            columnInfo.forEach { entity ->
                if (entity.is_show == 1) {
                    if (entity.checked == 1) {
                        view?.showVipSubscribe(entity)
                    }
                    hasVisibleColumn = true
                }
            }
            
            // A group with no column whose is_show is 1 adds nothing; otherwise the ColumnGroup
            // receives every column, hidden ones included.
            if (hasVisibleColumn) {
                val headerItem = SubscribeHeaderItem(info.icon, info.title, info.title_desc)
                val columnsItem = createVipSubscribePagePresenter(columnInfo)
                result.add(headerItem)
                result.add(columnsItem)
            }
        }
        return result
    }

    private fun createVipSubscribePagePresenter(list: List<VipSubscribeEntity>): Any {
        // The callback routes a tapped column's pid and lid into changeCheck, so a tap in one
        // group updates all groups.
        val vipSubscribePagePresenter = ColumnGroup(list) { pid, lid -> changeCheck(pid, lid) }
        columnGroups.add(vipSubscribePagePresenter)
        return vipSubscribePagePresenter
    }

    private fun buildSinglePayItem(payInfo: SubscribeInfo?): List<Any>? {
        if (payInfo == null) return null
        
        val columnInfo = payInfo.column_info
        if (columnInfo.isNullOrEmpty()) return null
        
        // Only the first column decides visibility and feeds the select-all item; any further
        // columns are ignored.
        val firstColumn = columnInfo[0]
        if (firstColumn.is_show == 1) {
            val result = mutableListOf<Any>()
            result.add(SubscribeHeaderItem(payInfo.icon, payInfo.title, payInfo.title_desc))
            // Starts unselected, and singleClick is passed through to it.
            val selectAllItem = SelectAllItem(false, firstColumn, singleClick)
            // Stored so changeCheck can toggle it; each call that reaches here replaces the
            // previous one.
            this.selectAllItem = selectAllItem
            result.add(selectAllItem)
            return result
        }
        return null
    }

    private fun buildRecordItem(record: List<VipSubscribeRecord>?): Any? {
        return record?.let { RecordItem(it) }
    }

    private fun buildImageItem(image: CommonImageModel?): Any? {
        // A null image and an image with a null or empty url both yield no item.
        return if (image != null && !image.url.isNullOrEmpty()) ImageItem(image) else null
    }

    @SuppressLint("CheckResult")
    override fun loadMore() {
        Observable.just("")
            .map { s ->
                val response = RequestManager.getInstance()
                    .execute(ArticleOrderPayRequest(payLid), BaseResponse::class.java)
                Tuple1(response)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val response = it.value
                // A code of 0 from d()?.a only hides the subscription loading state; anything else
                // sends the code, or -1, with c() to showError.
                if (response?.d()?.a == 0) {
                    view?.hideSubscribeLoading()
                } else {
                    view?.showError(response?.d()?.a ?: -1, response?.c())
                }
            }
    }

    /** The contract's tab selection is the VIP page's check change. */
    override fun selectTab(sportId: String?, tabId: String?) = changeCheck(sportId, tabId)

    fun changeCheck(pid: String?, lid: String?) {
        // 1.更新全选按钮选中状态
        if (pid.isNullOrEmpty() && lid.isNullOrEmpty()) {
            selectAllItem?.setSelected(true)
        } else {
            selectAllItem?.setSelected(false)
        }

        // 2.更新列表选中状态
        columnGroups.forEach { group ->
            group.getItems()?.forEach { item ->
                val data = item.getItemData()
                // A column counts as a match only when both ids equal the arguments exactly, and
                // null differs from an empty string; every match in every group is checked and
                // reported.
                if (data.pay_pid == pid && data.pay_lid == lid) {
                    item.setChecked(1)
                    // 通知页面更新选注按钮状态
                    view?.showVipSubscribe(data)
                } else {
                    // Only items that were checked are reset, so after this loop only the matching
                    // items stay checked.
                    if (data.checked == 1) {
                        item.setChecked(0)
                    }
                }
            }
        }
    }
}

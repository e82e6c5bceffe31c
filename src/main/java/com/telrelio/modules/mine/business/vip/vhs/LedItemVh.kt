/*
 * Rotates a list of subscription records through a two-view ViewSwitcher, one record at a time.
 * onBind stores the list and calls setSwitcher, which installs the view factory once, shows the
 * first record and starts an Rx interval that calls showNextItem every 2.5 seconds. showNextItem
 * fills the hidden view and swaps it in, so the two views take turns. The timer is held in a
 * CompositeDisposable that each setup clears and onDestroy disposes.
 */
package com.telrelio.modules.mine.business.vip.vhs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R
import com.telrelio.modules.mine.business.vip.entity.VipSubscribeRecord
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

class LedItemVh(val context: Context, parent: ViewGroup) : BaseVh<FocusCount>(context, parent,
    R.layout.item_led_page_layout
) {

    /**
     * Latest non-empty list from onBind; every timer tick reads this field.
     */
    private var mList: List<VipSubscribeRecord>? = null

    private var index = 0

    private var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onBind(data: FocusCount?, position: Int) {
        val mList: List<VipSubscribeRecord>? = data?.itemData
        // A null or empty list returns here, before mList, index or the timer are touched.
        if (mList.isNullOrEmpty()){
            return
        }
        this.mList = mList
        setSwitcher()
    }

    private fun setChildView(nextView: View, item: VipSubscribeRecord?) {
        val icConfirm = nextView.findViewById<WebImageView>(R.id.led_icon)
        icConfirm.setImageURI(item?.avatar?.url)
        val tvContent = nextView.findViewById<TextView>(R.id.led_content)
        tvContent.text = item?.desc
    }


    override fun onDestroy() {
        super.onDestroy()
       mCompositeDisposable.dispose()
    }

    private fun setSwitcher() {
        // 只在首次绑定时设置工厂
        if (containerView.findViewById<ViewSwitcher>(R.id.led_View).childCount < 2){
            containerView.findViewById<ViewSwitcher>(R.id.led_View).setFactory {
                LayoutInflater.from(context).inflate(R.layout.item_led_layout, null)
            }
        }
        // clear rather than dispose keeps the container usable for the new timer, because a
        // disposed CompositeDisposable also disposes anything added to it later.
        mCompositeDisposable.clear()
        index = 0
        val currentView = containerView.findViewById<ViewSwitcher>(R.id.led_View).getCurrentView()
        val mediaListData = mList
        if (!mediaListData.isNullOrEmpty()){
            setChildView(currentView,mediaListData[index])
            startFlipping()
        }

    }


    private fun showNextItem() {
        val mediaListData = mList
        // Wraps round: with 3 records, index 2 becomes 3, which is reset to 0.
        index++
        if (index >= mediaListData?.size!!) index = 0
        val mediaListBean = mList?.get(index)
        val nextView: View =  containerView.findViewById<ViewSwitcher>(R.id.led_View).getNextView()
        setChildView(nextView, mediaListBean)
        (containerView.findViewById<ViewSwitcher>(R.id.led_View)).showNext()
    }

    private fun startFlipping() {
        val mediaListData = mList
        // A single record needs no rotation, so no timer is started and that record stays on
        // screen.
        if (mediaListData?.size!! > 1) {
            // Ticks are observed on the main thread because showNextItem changes views.
            val disposable: Disposable = Observable.interval(2500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showNextItem()
                }
            mCompositeDisposable.add(disposable)
        }
    }
}

/*
 * Binds the article title area: title, relative publish time, and either a visit count or a sale
 * countdown, depending on canView. The countdown is an Rx interval held in mCompositeDisposable.
 * That composite is cleared on each bind and on recycle, and disposed on destroy, so at most one
 * ticking subscription updates this holder.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.util.DateUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.utils.NumberFormatUtils
import com.telrelio.modules.home.business.maintab.tabv.view.VSaleTimeView
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.concurrent.TimeUnit

/*
文章标题区
 */
class VArticleTitlePartVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<VArticleTitlePartPresenter>(context, parent, R.layout.v_article_title_part_vh_layout) {


    private var mCompositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        // Once disposed, the composite disposes anything added to it later straight away, so this
        // call belongs only to final teardown.
        mCompositeDisposable.dispose()
        mCompositeDisposable.clear()
        super.onDestroy()
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // clear only, so the holder can still take new subscriptions when it is bound again
        mCompositeDisposable.clear()
    }

    override fun onBind(data: VArticleTitlePartPresenter?, position: Int) {
        // a holder bound again in place keeps only the countdown of this bind
        mCompositeDisposable.clear()
        data?.itemData?.let { itemData ->

            containerView!!.findViewById<TextView>(R.id.vArticleTitle).text = itemData.title
            containerView!!.findViewById<TextView>(R.id.vArticlePublishTime).text =
                NumberFormatUtils.formatRelativeTime(itemData.onlineTime) + "发布"

            // A canView of 1 shows the visit count and hides the sale block; any other value hides
            // the count and shows the sale block.
            if (itemData.canView == 1) {
                containerView!!.findViewById<TextView>(R.id.vArticleSee).visibility = View.VISIBLE
                containerView!!.findViewById<FrameLayout>(R.id.vArticleSaleOutLayout).visibility = View.GONE

                val visitNum = itemData.visitNum?.toIntOrNull()

                // A visitNum of "0", a negative value or non-numeric text hides the count;
                // otherwise the original string is shown.
                if (visitNum != null && visitNum > 0) {
                    containerView!!.findViewById<TextView>(R.id.vArticleSee).text = itemData.visitNum
                } else {
                    containerView!!.findViewById<TextView>(R.id.vArticleSee).visibility = View.GONE

                }

            } else {

                containerView!!.findViewById<TextView>(R.id.vArticleSee).visibility = View.GONE
                containerView!!.findViewById<FrameLayout>(R.id.vArticleSaleOutLayout).visibility = View.VISIBLE

                if (!itemData.buyEndTime.isNullOrEmpty()) {
                    val buyEndTime = DateUtils.parseDateTimeMillis(itemData.buyEndTime)
                    val curTime = Calendar.getInstance().timeInMillis
                    // Both times are cut to whole seconds before subtracting, and one more second
                    // is taken off: with the end at second 130 and now at 100.5 s, 130 - 100 - 1 =
                    // 29.
                    val second = buyEndTime / 1000 - curTime / 1000 - 1
                    if (second >= 0) {

                        // The starting value is shown at once, because the first interval tick
                        // arrives only after one second.
                        containerView!!.findViewById<VSaleTimeView>(R.id.vArticleSaleTimeView).setTimeSecond(second.toInt())

                        // take(second + 1) emits 0 through second, which the main thread turns
                        // into second - it, so for 29 the view shows 29, 29, 28 ... 0 and reaches
                        // 0 after 30 seconds.
                        val disposable =
                            Observable.interval(1, TimeUnit.SECONDS).take(second + 1).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                                    containerView!!.findViewById<VSaleTimeView>(R.id.vArticleSaleTimeView)
                                        .setTimeSecond((second - it).toInt())
                                }
                        mCompositeDisposable.add(disposable)
                    } else {
                        // An end time that has already passed shows 0 and starts no timer; an
                        // empty buyEndTime sets nothing on the time view.
                        containerView!!.findViewById<VSaleTimeView>(R.id.vArticleSaleTimeView).setTimeSecond(0)
                    }
                }

            }
        }
    }
}

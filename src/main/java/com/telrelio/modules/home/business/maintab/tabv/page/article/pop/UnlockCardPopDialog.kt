/*
 * Lets the user choose one of several usable cards before unlocking. Each card becomes a
 * selectable CouponPresenter in a grid, and a text block shows the remaining count and end date of
 * the chosen card. Confirming passes the chosen index to click and then dismisses. selectedIndex
 * is the only state: it starts at 0, changes only through a presenter callback, and is read both
 * to refresh the text and on confirm.
 */
package com.telrelio.modules.home.business.maintab.tabv.page.article.pop

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemdecoration.RvGridItemDecoration
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.home.business.maintab.model.CardUsableModel
import com.telrelio.modules.home.business.maintab.tabv.page.article.vhs.CouponPresenter

class UnlockCardPopDialog(
    mContext: Activity,
    val cardData:List<CardUsableModel>, // 可用卡券列表
    val click: (Int) -> Unit
) : AlertDialog(mContext, false, null) {

    /**
     * Starts at 0 to match the presenter built with index == 0 as selected; with empty cardData,
     * getOrNull finds nothing here and the text shows null values.
     */
    private var selectedIndex = 0

    private var adapter = CommonSelfRefreshAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(null)
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.unlock_card_pop_dialog_layout, null)
        inflate.run {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        setCanceledOnTouchOutside(true)
        setContentView(inflate)

        // Type "3" shows a fixed no-expiry label instead of pay_info.end_time; getOrNull keeps an
        // empty list from throwing.
        val endTime = if (cardData.getOrNull(selectedIndex)?.type=="3") {
            "无限期"
        }else{
            cardData.getOrNull(selectedIndex)?.pay_info?.end_time
        }

        findViewById<TextView>(R.id.cardContent).run {
            text ="剩余篇数：${cardData.getOrNull(selectedIndex)?.pay_info?.usable_num}篇\n有效期截止时间： $endTime"
        }

        findViewById<RecyclerView>(R.id.cardList).run {
            // One column for a single card and two otherwise, so three cards lay out as two, then
            // one.
            layoutManager = GridLayoutManager(this@UnlockCardPopDialog.context,if (cardData.size==1){
                1
            }else{
                2
            })
            val px = DpiUtil.dp2px(10f)
            addItemDecoration(RvGridItemDecoration(px,px))
            // Both sides are named adapter, so the qualified this is needed to assign the dialog's
            // adapter to the list.
            adapter = this@UnlockCardPopDialog.adapter
        }

        val resultList = ArrayList<CouponPresenter>()
        cardData.forEachIndexed { index, coupon ->
            resultList.add(CouponPresenter(
                coupon.name,
                index == 0
            ) {
                // The callback's Int is taken as the index; the text logic below repeats the
                // initial display above, so changing one copy means changing both.
                selectedIndex = it

                val endTime = if (cardData.getOrNull(selectedIndex)?.type=="3") {
                    "无限期"
                }else{
                    cardData.getOrNull(selectedIndex)?.pay_info?.end_time
                }

                findViewById<TextView>(R.id.cardContent).run {
                    text ="剩余篇数：${cardData.getOrNull(selectedIndex)?.pay_info?.usable_num}篇\n有效期截止时间： $endTime"
                }

                // Only the entry whose position equals that Int stays selected; picking 1 of 3
                // gives false, true, false.
                resultList.forEachIndexed { position, presenter ->
                    presenter.setSelected(position == it)
                }
            })
        }
        this.adapter.setDataList(resultList)

        findViewById<TextView>(R.id.cardIKnow).run {
            this.setIntervalClickListener {
                // Passes the index, not the card, so the caller must read from the same list it
                // gave this dialog.
                click.invoke(selectedIndex)
                dismiss()
            }
        }

        // Closing here dismisses without calling click, so no card is applied.
        findViewById<ImageView>(R.id.homePopClose).run {
            this.setIntervalClickListener {
                this@UnlockCardPopDialog.dismiss()
            }
        }
    }
}

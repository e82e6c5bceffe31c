package com.telrelio.modules.mine.business.wallet.page

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wallet.order.MoneyOrderPresenter
import app.wallet.order.MoneyOrderView
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.mine.business.wallet.model.MoneyOrderFilterBean

/**
 * 金额明细：顶部是筛选（全部、充值、消费…），下面是明细列表，滑到底加载下一页（每页20条）。
 */
class WalletOrderListFragment : Fragment(), MoneyOrderView {

    private val presenter = MoneyOrderPresenter()
    private val adapter = CommonSelfRefreshAdapter()
    private var filterRow: LinearLayout? = null
    private var selectedFilterId: String? = null
    private var hasMore = false
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val bar = FrameLayout(context)
        bar.addView(TextView(context).apply {
            text = "‹"
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
            setTextColor(Color.parseColor("#222222"))
            setIntervalClickListener { activity?.finish() }
        }, FrameLayout.LayoutParams(DpiUtil.dp2px(48f), ViewGroup.LayoutParams.MATCH_PARENT))
        bar.addView(TextView(context).apply {
            text = "金额明细"
            typeface = Typeface.DEFAULT_BOLD
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(Color.parseColor("#222222"))
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpiUtil.dp2px(48f)))

        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            val pad = DpiUtil.dp2px(15f)
            setPadding(pad, DpiUtil.dp2px(8f), pad, DpiUtil.dp2px(8f))
        }
        filterRow = row
        root.addView(HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            visibility = View.GONE
            addView(row)
        })

        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@WalletOrderListFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!hasMore || loading || dy <= 0) return
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    if (lm.findLastVisibleItemPosition() >= adapter?.itemCount?.minus(1) ?: 0) {
                        loading = true
                        presenter.refresh(true, selectedFilterId)
                    }
                }
            })
        }
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindView(this)
        loading = true
        presenter.loadFirstPage()
    }

    override fun showOrders(hasMore: Boolean, items: List<Any>, filters: List<MoneyOrderFilterBean>?) {
        if (view == null) return
        loading = false
        this.hasMore = hasMore
        adapter.setDataList(items)
        if (filters != null) showFilters(filters)
    }

    override fun appendOrders(hasMore: Boolean, items: List<Any>?) {
        if (view == null) return
        loading = false
        this.hasMore = hasMore
        if (!items.isNullOrEmpty()) adapter.appendList(items)
    }

    /**
     * 筛选标签；选中后从第一页重新加载
     */
    private fun showFilters(filters: List<MoneyOrderFilterBean>) {
        val row = filterRow ?: return
        row.removeAllViews()
        (row.parent as? View)?.visibility = if (filters.isEmpty()) View.GONE else View.VISIBLE
        if (selectedFilterId == null) selectedFilterId = filters.firstOrNull()?.id
        filters.forEach { filter ->
            row.addView(TextView(row.context).apply {
                text = filter.name
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                val padH = DpiUtil.dp2px(12f)
                setPadding(padH, DpiUtil.dp2px(5f), padH, DpiUtil.dp2px(5f))
                tag = filter.id
                setIntervalClickListener {
                    if (filter.id == selectedFilterId) return@setIntervalClickListener
                    selectedFilterId = filter.id
                    updateFilterStyles()
                    loading = true
                    presenter.refresh(false, filter.id)
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                rightMargin = DpiUtil.dp2px(8f)
            })
        }
        updateFilterStyles()
    }

    private fun updateFilterStyles() {
        val row = filterRow ?: return
        for (i in 0 until row.childCount) {
            val chip = row.getChildAt(i) as TextView
            val selected = chip.tag == selectedFilterId
            chip.setTextColor(Color.parseColor(if (selected) "#1678FC" else "#666666"))
            chip.background = GradientDrawable().apply {
                cornerRadius = DpiUtil.dp2px(14f).toFloat()
                setColor(Color.parseColor(if (selected) "#1A1678FC" else "#F7F7F7"))
            }
        }
    }

    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }
}

/*
 * Shows the membership-management list: a presenter created during setup fills a self-refreshing
 * adapter through the DetailView callbacks. The presenter is attached once in initAfterCreate and
 * asked for data on every onResume, so attachView always comes before the first loadData. The
 * showLoading and showItems callbacks each replace the whole adapter list.
 */
package com.telrelio.modules.mine.business.vip.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.match.contract.DetailPresenter
import app.match.contract.DetailView
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.mine.business.vip.presenter.VipManagerPresenter

class VipManagerFragment : BaseFragment(), DetailView {

    private val adapter = CommonSelfRefreshAdapter()
    private var presenter: DetailPresenter? = null

    override fun getLayoutId(): Int = R.layout.fragment_vip_manager_layout

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        presenter = VipManagerPresenter()
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "会员管理"
        val mCloseBtn = requireView().findViewById<View>(R.id.commonTopClose)
        mCloseBtn.setIntervalClickListener {
            activity?.finish()
        }
        ImmersionBar.with(this).statusBarView(view?.findViewById<View>(R.id.VipStatusBarView))
            .transparentStatusBar().keyboardEnable(true).navigationBarWithKitkatEnable(true)
            .init()
        requireView().findViewById<RecyclerView>(R.id.vip_page_recycle).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.vip_page_recycle).layoutManager =
            LinearLayoutManager(context)
        // Attached last, after the RecyclerView has its adapter and layout manager, so items
        // delivered through showItems have a list to land in.
        presenter?.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only the first, so each return to this screen repeats the
        // request.
        presenter?.loadData()
    }

    override fun showLoading() {
        // The loading state is drawn as a one-item list holding the basket empty-state entry,
        // which the next showItems call replaces.
        adapter.setDataList(listOf(EmptyStates.basketEmpty()))
    }

    override fun showItems(list: List<Any>) {
        adapter.setDataList(list)
    }

}

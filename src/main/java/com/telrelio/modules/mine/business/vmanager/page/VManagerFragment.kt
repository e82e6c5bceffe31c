/*
 * Shows a management page as one vertical list. During setup the fragment configures the title
 * bar, creates a presenter, attaches itself as the ListView, asks the presenter to load the page,
 * and then wires the RecyclerView to a shared adapter. The presenter sends results back through
 * showList or showEmpty, and each of these replaces the adapter's whole data list. The adapter
 * exists from construction, so rows set before the RecyclerView is wired are kept and appear once
 * the adapter is attached. On destroy, the presenter receives its own onDestroy call.
 */
package com.telrelio.modules.mine.business.vmanager.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.core.view.rv.setDefault
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import app.contract.ListView
import app.mine.presenter.MinePagePresenter
import java.util.Collections

class VManagerFragment :BaseFragment(),ListView{
    private var adapter = CommonRenderAdapter()
    private var presenter:MinePagePresenter?=null
    override fun showEmpty() {
        adapter.dataList = Collections.singletonList(
            EmptyStates.emptyState()
        )
    }

    override fun showList(list: List<Any>) {
        // An empty result is shown as a single empty-state row rather than a blank list, the same
        // as showEmpty.
        if (list.isEmpty()) {
            adapter.dataList = Collections.singletonList(
                EmptyStates.emptyState()
            )
        }else{
            adapter.dataList = list
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_v_manger_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()

        requireView().findViewById<TextView>(R.id.commonTopCount).text = "大V号管理"
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }
        // The presenter is kept in a field so onDestroy can reach it; the field stays null until
        // this method runs.
        presenter = MinePagePresenter().also {
            it.attachView(this)
            it.loadPage()
        }

        requireView().findViewById<RecyclerView>(R.id.vManagerRv).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.vManagerRv).setDefault()
        requireView().findViewById<RecyclerView>(R.id.vManagerRv).adapter = this.adapter
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Offsets the top frame for the status bar, which is white with dark text.
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.commonTopFrame))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true,0.2f)
            .statusBarDarkFont(true,0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }
}

/*
 * Shows the full set of columns in a four-wide grid under a title bar with a close button.
 * initAfterCreate sets up the bar and list, shows a loading state and asks ColumnPresenter to
 * load. The presenter replies through showItems, which removes the loading state and hands the
 * items to the adapter. The close button finishes the hosting activity.
 */
package com.telrelio.modules.home.business.maintab.tabrec

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView

class PageMoreColumnFragment : BaseFragment(), HomeListView {

    override fun getLayoutId(): Int = R.layout.common_simple_recycle_view

    private var adapter: CommonRenderAdapter? = null
    private var presenter: ColumnPresenter? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Places the title layout below the status bar and uses a white bar with dark icons.
        ImmersionBar
            .with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.simpleRecycleTitleLayout))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(true, 0.2f)
            .autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean = true

    override fun initAfterCreate(
        contentView: View,
        bundle: Bundle?,
    ) {
        initImmersionBar()
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "更多栏目"
        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }
        // The loading state stays until showItems runs.
        showLoading()
        adapter = CommonRenderAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.CommonRecycleView).layoutManager =
            GridLayoutManager(context, 4)
        requireView().findViewById<ArenaRecyclerView>(R.id.CommonRecycleView).adapter = adapter

        presenter = ColumnPresenter()
        presenter?.attachView(this)
        presenter?.loadColumns()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Here the base class runs before the presenter is released.
        presenter?.onDestroy()
    }

    override fun showItems(list: List<Any>) {
        // When isUnSafeState reports true the result is dropped and the loading state is not
        // dismissed.
        if (isUnSafeState()) return
        dismissLoading()
        adapter?.setDataList(list)
    }
}

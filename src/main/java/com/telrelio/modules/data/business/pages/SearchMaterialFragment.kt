package com.telrelio.modules.data.business.pages

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.device.KeyboardUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.data.business.mvp.RankDetailView
import com.telrelio.modules.data.business.mvp.SearchMaterialPresenter

/**
 * 搜索资料库
 */
class SearchMaterialFragment : BaseEventFragment(), RankDetailView {


    /**
     * 依赖在页面上的列表渲染
     */
    private val renderAdapter = CommonRenderAdapter()

    /**
     * Page页面的Present
     */
    private val presenter = SearchMaterialPresenter()


    /**
     * 设置状态栏
     */
    private fun setupStatusBar() {
        // Called from initAfterCreate, so the view already exists and the status bar spacer can be
        // looked up.
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.DataStatusBarView))
            .statusBarColor(R.color.c_white)
            .autoDarkModeEnable(true, 0.2f) //自动状态栏字体和导航栏图标变色，必须指定状态栏颜色和导航栏颜色才可以自动变色哦
            .statusBarDarkFont(true, 0.2f) //状态栏字体是深色，不写默认为亮色
            .navigationBarWithKitkatEnable(true) //是否可以修改安卓4.4和emui3.1手机导航栏颜色，默认为true
            .init()
    }

    /**
     * 显示搜索结果为空
     */
    override fun onLoadComplete() {
        // Always shows the search-empty state, whatever the presenter has loaded; showRankItems
        // relies on this for empty results.
        renderAdapter.setDataList(listOf(EmptyStates.searchEmpty()))
    }

    /**
     * 显示搜索到的球队和赛事的结果
     */
    override fun showRankItems(list: List<Any>) {
        if (list.isEmpty())
            onLoadComplete()
        else
            renderAdapter.setDataList(list)
    }

    /**
     * 显示本页面的布局ID
     */
    override fun getLayoutId(): Int {
        return R.layout.search_data_material_fragment_layout
    }

    /**
     * 初始化界面
     */
    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        // Attached first so any search started below can report back.
        presenter.attachView(this)
        setupStatusBar()
        requireView().findViewById<View>(R.id.btn_cancel).setIntervalClickListener {
            activity?.finish()
        }
        // The keyboard opens as soon as the page is shown.
        KeyboardUtil.openKeyBoard(requireView().findViewById<EditText>(R.id.search_edit))
        requireView().findViewById<RecyclerView>(R.id.search_recycle).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.search_recycle).adapter = renderAdapter
        // Before any input, the list shows the prompt placeholder rather than being empty.
        showInputHint()
        requireView().findViewById<EditText>(R.id.search_edit).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
//                点击搜索
                val text = requireView().findViewById<EditText>(R.id.search_edit).text.toString()
                // Only a zero-length query shows the prompt; whitespace-only text is still
                // searched.
                if (text.isEmpty())
                    showInputHint()
                else {
                    // Old results are cleared before the new search so they never mix with its
                    // results.
                    KeyboardUtil.hideKeyBoard(activity)
                    renderAdapter.clearDataList()
                    presenter.search(text)
                }
                // True consumes the search action; any other action returns false and keeps its
                // default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        requireView().findViewById<EditText>(R.id.search_edit).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Every edit clears the list and searches again for non-empty text; clearing the field
            // leaves an empty list, not the prompt.
            override fun afterTextChanged(s: Editable?) {
                renderAdapter.clearDataList()
                s?.toString()?.let {
                    if (it.isNotEmpty())
                        presenter.search(s.toString())
                }
            }
        })
    }

    fun showInputHint() {
        renderAdapter.setDataList(listOf(EmptyStates.searchEmpty("请输入搜索内容")))
    }
}

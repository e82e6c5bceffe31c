/*
 * Runs a search screen with a text box, a type picker, a results list and a recommendation list.
 * On creation it wires the views, shows a loading state and asks the presenter for hints. The
 * presenter answers through the HomeSearchView callbacks: showSearchHint fills the input hint and
 * the type filters and loads suggestions for the active filter, while results and recommendations
 * go to their own adapters. Typing switches the screen between the two lists: non-empty text runs
 * a search, and empty text shows the recommendations. searchType and filterList are shared by the
 * hint callback, the picker and each search call.
 */
package com.telrelio.modules.home.business.maintab.search

import com.telrelio.core.device.KeyboardUtil
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.homesearch.presenter.HomeSearchPresenter
import com.gyf.immersionbar.ImmersionBar
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemdecoration.RvMiddleItemGap
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventFragment
import com.telrelio.modules.businessbase.vhs.empty.EmptyStates
import com.telrelio.modules.businessbase.view.rv.ArenaRecyclerView
import com.telrelio.modules.home.business.maintab.search.model.HomeSearchHintBean
import com.telrelio.modules.home.business.maintab.search.model.HomeSearchHintResponse
import com.telrelio.modules.mine.business.login.BottomScrollSelectPop

class HomeSearchFragment : BaseEventFragment(), HomeSearchView {
    private var presenter: HomeSearchPresenter? = null
    private var resultAdapter: BaseSelfRefreshAdapter? = null
    private var recommendAdapter: BaseSelfRefreshAdapter? = null
    /**
     * Type of the chosen filter; it stays null until a hint with an active filter arrives or the
     * user picks one, and it is passed to every search and suggestion load.
     */
    private var searchType: String? = null
    /**
     * Filters from the last non-null hint response; picker positions are indexes into this list,
     * and it is read again when an item is chosen.
     */
    private var filterList: List<HomeSearchHintBean>? = null

    /**
     * Read only when the presenter is built in initAfterCreate, so it must be set before that
     * runs.
     */
    var keyword: String? = null

    override fun immersionBarEnabled() = true

    override fun getLayoutId(): Int = R.layout.home_search_activity_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        bindViewListeners()
        // 列表被触摸时收起键盘
        val onItemTouchListener = object : RecyclerView.OnItemTouchListener {
            // Hides the keyboard on every touch, and returns false so the touch still reaches the
            // list for scrolling and clicks.
            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent,
            ): Boolean {
                KeyboardUtil.hideKeyBoard(activity)
                return false
            }

            override fun onTouchEvent(
                rv: RecyclerView,
                e: MotionEvent,
            ) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        }
        // 初始化结果列表查询视图
        resultAdapter = CommonSelfRefreshAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.homeSearchResultView).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = resultAdapter
            addOnItemTouchListener(onItemTouchListener)
        }

        // 初始化推荐内容
        recommendAdapter = CommonSelfRefreshAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.homeRecommendResultView).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = recommendAdapter
            // Adds a 10dp gap in the transparent colour between recommendation items.
            val itemDecoration = RvMiddleItemGap(
                DpiUtil.dp2px(10F), false,
                ContextCompat.getColor(requireContext(), R.color.c_transparent), 0, 0, true,
            )
            addItemDecoration(itemDecoration)
            addOnItemTouchListener(onItemTouchListener)
        }

        // showSearchHint dismisses the loading state, whether or not hints came back.
        showLoading()

        // 初始化搜索提示
        presenter = HomeSearchPresenter(keyword).apply {
            // The view is attached before loadHints so that the hint callback has a target.
            attachView(this@HomeSearchFragment)
        }
        presenter?.loadHints()

        // 初始化结果为空
        showPromptEmpty()
    }

    /**
     * 显示空值
     */
    fun showPromptEmpty() {
        // The results list shows a single empty-state item holding the prompt instead of staying
        // blank.
        val list = listOf<Any>(EmptyStates.searchEmpty("请输入搜索内容"))
        resultAdapter?.setDataList(list)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // keyboardEnable with SOFT_INPUT_STATE_VISIBLE lets the keyboard open for the input that
        // gets focus in bindViewListeners.
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.homeSearchTopLayout))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(true, 0.2f)
            .autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    /**
     * The presenter is released and nulled, so later calls through presenter?. do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        resultAdapter?.clearDataList()
        presenter?.onDestroy()
        presenter = null
    }

    private fun bindViewListeners() {
        // 取消交互
        requireView().findViewById<View>(R.id.homeSearchCancelView)
            .setIntervalClickListener {
                activity?.finish()
            }
        requireView().findViewById<View>(R.id.homeSearchTypeLayout)
            .setIntervalClickListener {
                showSearchTypePicker()
            }
        val editInputView = requireView().findViewById<EditText>(R.id.homeSearchInputView)
        editInputView.requestFocus()
        // Only the IME search action is consumed (true); every other action returns false and gets
        // its default handling.
        editInputView.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keys = requireView().findViewById<EditText>(R.id.homeSearchInputView).getText().toString()
                // An empty box shows the prompt and does not search.
                if (keys.isEmpty()) {
                    showPromptEmpty()
                } else {
                    //隐藏键盘
                    KeyboardUtil.hideKeyBoard(activity)
                    resultAdapter?.clearDataList()
                    // 搜索
                    presenter?.search(keys, searchType)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        requireView().findViewById<EditText>(R.id.homeSearchInputView)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Each edit clears the results, and any non-empty text starts a search, so
                // pressing search afterwards repeats the same query.
                override fun afterTextChanged(s: Editable?) {
                    resultAdapter?.clearDataList()
                    if (!s?.toString().isNullOrEmpty()) {
                        presenter?.search(s.toString(), searchType)
                        // Non-empty text shows the clear button and the results and hides the
                        // recommendations; empty text reverses all three.
                        requireView().findViewById<ImageView>(R.id.homeSearchClearView).visibility =
                            View.VISIBLE
                        requireView().findViewById<ArenaRecyclerView>(R.id.homeSearchResultView).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.homeRecommendResultLayout).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ImageView>(R.id.homeSearchClearView).visibility =
                            View.GONE
                        requireView().findViewById<ArenaRecyclerView>(R.id.homeSearchResultView).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.homeRecommendResultLayout).visibility =
                            View.VISIBLE
                    }
                }

            })
        // 清理输入框
        requireView().findViewById<View>(R.id.homeSearchClearView)
            .setIntervalClickListener {
                // setText("") fires afterTextChanged, which clears the results and brings back the
                // recommendations; the hint from the server is also blanked until showSearchHint
                // runs again.
                requireView().findViewById<EditText>(R.id.homeSearchInputView).setText("")
                requireView().findViewById<EditText>(R.id.homeSearchInputView).hint = ""
                resultAdapter?.clearDataList()
            }
    }

    private fun showSearchTypePicker() {
        // Does nothing until hints with at least one filter have arrived.
        if (filterList.isNullOrEmpty()) return
        if (context == null) return
        // Falls back to 0 when no filter matches searchType; for example, a null searchType
        // preselects the first entry. If two filters share a type, the later index wins.
        var selectCareerIndex = 0
        val careerList = ArrayList<String>()
        filterList?.forEachIndexed { index, careerBean ->
            if (searchType == careerBean.type) {
                selectCareerIndex = index
            }
            // Null names become empty strings so that labels keep the same positions as
            // filterList.
            careerList.add(careerBean.name ?: "")
        }
        val pop = BottomScrollSelectPop().initList(careerList)
        pop.selectById(
            selectCareerIndex,
        ) { selectId, item ->
            val careerBean = filterList!![selectId]
            // The presenter gets a 1-based position: choosing the first entry (selectId 0) passes
            // 1.
            presenter?.onPageSelected(selectId+1)
            searchType = careerBean.type
            presenter?.loadSuggestions(searchType)
            requireView().findViewById<TextView>(R.id.homeSearchTypeView).text =
                careerBean.name
            // 如果切换内容清空搜索框
            val editInputView = requireView().findViewById<EditText>(R.id.homeSearchInputView)
            // Clearing the text also fires the text watcher, which shows the recommendations for
            // the new type.
            if (editInputView.getText().toString().isNotEmpty()) {
                editInputView.setText("")
                resultAdapter?.clearDataList()
            }
        }
        pop.show(requireFragmentManager(), "home_search")
    }

    override fun showSearchResults(list: List<Any>) {
        // Results that arrive after the view is no longer usable are dropped.
        if (isUnSafeState()) return
        resultAdapter?.setDataList(list)
    }

    override fun showRecommendResults(
        list: List<Any>,
        hideTitle: Boolean,
    ) {
        if (isUnSafeState()) return
        // hideTitle true removes the recommendation heading; false shows it.
        requireView().findViewById<TextView>(R.id.homeRecommendResultTitle).visibility =
            if (hideTitle) {
                View.GONE
            } else {
                View.VISIBLE
            }
        recommendAdapter?.setDataList(list)
    }

    override fun showSearchHint(response: HomeSearchHintResponse?) {
        if (isUnSafeState()) return
        // Loading is dismissed before the null check, so a failed hint load still ends the loading
        // state.
        dismissLoading()
        // A null response leaves the hint and the filters unchanged.
        response?.apply {
            requireView().findViewById<EditText>(R.id.homeSearchInputView).hint = desc
            // Replaced even when filter is null, which then disables the picker.
            filterList = filter
            // Each active filter sets the label and searchType and loads suggestions, so with
            // several active the last one sets the label and type, and suggestions load once per
            // active filter.
            filter?.forEach {
                if (it.isActive == 1) {
                    requireView().findViewById<TextView>(R.id.homeSearchTypeView).text =
                        it.name
                    searchType = it.type
                    presenter?.loadSuggestions(searchType)
                }
            }
        }
    }
}

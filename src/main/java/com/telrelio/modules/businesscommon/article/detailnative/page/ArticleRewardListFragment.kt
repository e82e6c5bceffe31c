/*
 * Fragment that shows the reward ranking as a load-more list. On creation it reads the article id
 * and type from its arguments and wires the close button, title and RecyclerView. It then shows a
 * loading dialog and asks a RewardListPresenter for the first page. Each page that comes back
 * through showRewardList is appended to the adapter, and the page size decides whether more can
 * load.
 */
package com.telrelio.modules.businesscommon.article.detailnative.page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.presenter.RewardListPresenter
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R

class ArticleRewardListFragment : BaseFragment(), ArticleRewardListView {

    private var adapter: BaseSelfRefreshAdapter? = null

    private var presenter: RewardListPresenter? = null
    override fun getLayoutId(): Int {
        return R.layout.article_reward_list_activity_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()

        // 读取页面参数
        val articleId = arguments?.getString("article_id")
        val type = arguments?.getString("type")

        requireView().findViewById<View>(R.id.commonTopClose).setIntervalClickListener {
            activity?.finish()
        }

        requireView().findViewById<TextView>(R.id.commonTopCount).text = "打赏排行"

        requireView().findViewById<RecyclerView>(R.id.articleRewardList).layoutManager = LinearLayoutManager(
            context
        )

        // The adapter is attached before the presenter is created and starts loading, so the first
        // page has a list to append to.
        adapter = CommonSelfRefreshAdapter()
        requireView().findViewById<RecyclerView>(R.id.articleRewardList).adapter = adapter

        // Pull-to-refresh is off and only loading further pages is enabled; each load-more gesture
        // calls the presenter with false, while the first request uses true.
        requireView().findViewById<SmartRefreshLayout>(R.id.articleRewardListLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.articleRewardListLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.articleRewardListLayout).setOnLoadMoreListener {
            presenter?.load(false)
        }

        // The dialog is closed in showRewardList, including when the page comes back empty.
        showLoadingFloatDialog()
        presenter = RewardListPresenter(articleId, type).apply {
            attachView(this@ArticleRewardListFragment)
        }
        presenter?.load(true)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).apply {
            titleBarMarginTop(view?.findViewById(R.id.rewardTitleLayout))
            statusBarColor(R.color.c_white).statusBarDarkFont(true,0.2f)
            keyboardEnable(true)
            autoDarkModeEnable(true, 0.2f)
            navigationBarWithKitkatEnable(true)
        }.init()
    }

    override fun showRewardList(list: List<Any>?) {
        dismissLoadingFloatDialog()
        // A null or empty page only ends the load-more animation and leaves the no-more-data flag
        // as it was.
        if (list.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.articleRewardListLayout).finishLoadMore()
            return
        }
        adapter?.appendList(list)
        requireView().findViewById<SmartRefreshLayout>(R.id.articleRewardListLayout).finishLoadMore()
        // A full page of 50 means more may follow: for example, 50 rows keep load-more on, while
        // 37 rows mark the list as finished.
        if (list.size == 50) {
            requireView().findViewById<SmartRefreshLayout>(R.id.articleRewardListLayout).setNoMoreData(false)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.articleRewardListLayout).setNoMoreData(true)
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter cleanup runs after the base onDestroy.
        presenter?.onDestroy()
    }
}

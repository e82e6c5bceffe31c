/*
 * Runs the match search screen with SearchPresenter. onCreate wires two lists, results hidden at
 * first and recommendations shown, then attaches the presenter and asks it for hints. Each text
 * change is trimmed and decides which list is visible. Text that is not empty starts a search
 * whose rows return through showSearchResults. Empty text clears the results and brings back the
 * recommendations. showSearchHint sets the input hint and turns recommended matches into rows, and
 * onDestroy releases the presenter.
 */
package com.telrelio.modules.match.business.matchcommon.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.presenter.SearchPresenter
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.component.activity.BusinessBaseActivity
import com.telrelio.modules.match.business.matchcommon.search.model.MatchSearchTeamBean
import com.telrelio.modules.match.business.matchcommon.search.vhs.MatchSearchItemPresenter

/**
 * 比赛搜索：输入球队或赛事名搜索比赛，未输入时展示推荐的热门比赛
 */
class MatchSearchActivity : BusinessBaseActivity(), MatchSearchView {

    private val presenter = SearchPresenter()
    /**
     * Separate adapters keep the recommendations loaded while results are shown; emptying the
     * input clears only resultAdapter.
     */
    private val resultAdapter = CommonSelfRefreshAdapter()
    private val recommendAdapter = CommonSelfRefreshAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_search_activity_layout)
        findViewById<RecyclerView>(R.id.homeSearchResultView).apply {
            layoutManager = LinearLayoutManager(this@MatchSearchActivity)
            adapter = resultAdapter
            // Hidden at start to match the empty input.
            visibility = View.GONE
        }
        findViewById<RecyclerView>(R.id.homeRecommendResultView).apply {
            layoutManager = LinearLayoutManager(this@MatchSearchActivity)
            adapter = recommendAdapter
        }
        findViewById<View>(R.id.homeSearchCancelView).setIntervalClickListener { finish() }
        val input = findViewById<EditText>(R.id.homeSearchInputView)
        // Setting empty text fires afterTextChanged, which hides and clears the results.
        findViewById<View>(R.id.homeSearchClearView).setIntervalClickListener { input.setText("") }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so input made only of spaces counts as empty and returns to the
                // recommendations.
                val text = s?.toString()?.trim().orEmpty()
                val searching = text.isNotEmpty()
                // The result list and the recommendation layout are always toggled as opposites.
                findViewById<View>(R.id.homeSearchResultView).visibility = if (searching) View.VISIBLE else View.GONE
                findViewById<View>(R.id.homeRecommendResultLayout).visibility = if (searching) View.GONE else View.VISIBLE
                if (searching) {
                    // Runs on every edit that leaves text; e.g. typing three letters makes three
                    // search calls.
                    presenter.search(text)
                } else {
                    resultAdapter.clearDataList()
                }
            }
        })
        // attachView runs after the watcher is added; loadHints later fills the hint and
        // recommendations through showSearchHint.
        presenter.attachView(this)
        presenter.loadHints()
    }

    override fun showSearchHint(desc: String?, recommends: List<*>?) {
        findViewById<EditText>(R.id.homeSearchInputView).hint = desc
        // Only MatchSearchTeamBean entries and their subclasses become rows; any other type in the
        // list is dropped.
        val items = recommends?.filterIsInstance<MatchSearchTeamBean>()?.map { MatchSearchItemPresenter(it) }
        // The title hides when recommends is null or produces no rows.
        findViewById<TextView>(R.id.homeRecommendResultTitle).visibility =
            if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
        recommendAdapter.setDataList(items ?: emptyList())
    }

    /**
     * Replaces the whole result list with the rows as given.
     */
    override fun showSearchResults(data: List<Any>) {
        resultAdapter.setDataList(data)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}

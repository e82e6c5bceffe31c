/*
 * Shows a presenter's item list in a nested vertical RecyclerView. The adapter is created and
 * attached once per holder, and each bind only replaces its data.
 */
package com.telrelio.modules.businesscommon.article.detailnative.contentvhs

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelio.core.view.rv.base.BaseVh
import com.telrelio.core.view.rv.render.CommonRenderAdapter
import com.telrelio.modules.R

class ArticleContentListPart(val context: Context, parent: ViewGroup) : BaseVh<ArticleContentPresenter>(context, parent, R.layout.article_content_list_part_layout) {
    private val mAdapter = CommonRenderAdapter()
    /**
     * Sets up the layout manager and adapter once, so rebinding never creates a new adapter.
     */
    init {
        containerView?.findViewById<RecyclerView>(R.id.articleContent)?.layoutManager = LinearLayoutManager(context)
        containerView?.findViewById<RecyclerView>(R.id.articleContent)?.adapter = mAdapter
    }
    override fun onBind(data: ArticleContentPresenter?, position: Int) {
        // itemData must be an ArrayList or null; any other list type throws ClassCastException at
        // this cast.
        mAdapter.setDataList(data?.itemData as ArrayList<*>?)
    }

}

/*
 * Hosts one web page for a data tab: setTabData stores the address and tab model, and
 * initAfterCreate then shows the loading frame and loads that address once. Loading happens only
 * at creation, so setTabData must run before the view is created or nothing is loaded. The tab
 * model also supplies the analytics event id and name.
 */
package com.telrelio.modules.data.business.pages

import android.os.Bundle
import android.view.View
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.data.business.DataMainTabFragment
import com.telrelio.modules.main.service.model.CommonTabModel
import kotlinx.android.synthetic.main.match_detail_common_page_ai.*
import app.webbridge.PageLoadListener

class DataCommonWebFragment : BaseEventChildPageFragment() {

    private var url: String? = null
    private var tabModel: CommonTabModel? = null

    override fun getLayoutId(): Int = R.layout.match_detail_common_page_ai

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        pageLoadingFrame.requestLoading()
        pageWebView.setLoadListener(object : PageLoadListener(){
            override fun onPageFinished() {
                // The load callback can arrive after the fragment has left a usable state, so it
                // returns early then.
                if (isUnSafeState()) {
                    return
                }
                pageLoadingFrame?.requestLoading()
            }
        })
        pageLoadingFrame.showLoading()
        loadPageUrl()
    }

    override fun getEventId(): String? {
        // A null tab model puts the text null into the id, e.g. "page_data_tab_null"; tab 3 gives
        // "page_data_tab_3".
        return "page_data_tab_${tabModel?.tab}"
    }

    override fun getEventName(): String? {
        return "数据_热门_${tabModel?.tabName}"
    }

    private fun loadPageUrl() {
        // With no address stored, nothing is loaded and the loading frame stays as set.
        val targetUrl = url ?: return
        pageWebView?.loadUrl(targetUrl)
    }

    fun setTabData(parent: DataMainTabFragment?, url: String?, tab: CommonTabModel?) {
        this.url = url
        this.tabModel = tab
    }

}

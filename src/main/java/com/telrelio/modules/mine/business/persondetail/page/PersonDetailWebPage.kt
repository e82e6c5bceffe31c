/*
 * Shows a web page inside a person detail tab: it loads the url set through bindUrl into an
 * ArenaWebView and loads it again when the parent's refresh reaches onRefresh. bindUrl and
 * bindArguments must be called before the view is created, because initAfterCreate loads the page
 * at once and the page-finished callback reports to the parent stored by bindArguments.
 */
package com.telrelio.modules.mine.business.persondetail.page

import android.os.Bundle
import android.view.View
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventChildPageFragment
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import mine.persondetail.LoadingCallback
import mine.persondetail.RefreshListener
import app.webbridge.PageLoadListener

class PersonDetailWebPage : BaseEventChildPageFragment(), RefreshListener {

    private var url: String? = null
    private var parent: LoadingCallback? = null

    private fun loadPage() {
        // Nothing happens when no url was bound or the view is gone, so a refresh that arrives
        // early is ignored.
        this.url?.let {
            view?.findViewById<ArenaWebView>(R.id.personDetailWebView)?.loadUrl(it)
        }
    }

    override fun onRefresh() {
        this.loadPage()
    }

    fun bindUrl(url: String?) {
        this.url = url
    }

    // The url is set through bindUrl, so the first argument is not used here
    fun bindArguments(arguments: String?, parent: LoadingCallback) {
        this.parent = parent
    }

    override fun getLayoutId(): Int {
        return R.layout.person_detail_web_page_layout
    }

    override fun initAfterCreate(contentView: View, bundle: Bundle?) {
        requireView().findViewById<ArenaWebView>(R.id.personDetailWebView).setLoadListener(object :
            PageLoadListener() {
            override fun onPageFinished() {
                super.onPageFinished()
                parent?.setRefreshing(true)
            }
        })
        this.loadPage()
    }
}

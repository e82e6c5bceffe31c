/*
 * Hosts an ArenaWebView, inflated from a layout, that loads a URL and reports when the page
 * finishes. The container takes every touch for itself, so any tap counts as a click on the whole
 * view, and the web view is released when the hosting activity is destroyed.
 */
package com.telrelio.modules.match.business.maintab.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import app.webbridge.ClickListener
import app.webbridge.PageLoadListener
import app.webbridge.WebViewEventListener

class MatchWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var loadListener : WebViewEventListener? = null
    var clickListener : ClickListener? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.match_placeholder_img_layout,
            this
        )
        // Only an AppCompatActivity context gets this destroy hook, so in any other context the
        // web view is not released here.
        if (context is AppCompatActivity) context.lifecycle.addObserver(object :
            LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unBind() {
                releaseWebView()
            }
        })
    }

    /**
     * Stops loading, clears child views and the client, then destroys the web view, which must not
     * be used afterwards.
     */
    private fun releaseWebView() {
        findViewById<ArenaWebView>(R.id.web)?.stopLoading()
        (findViewById<ArenaWebView>(R.id.web))?.let {
            it.removeAllViewsInLayout()
            it.removeAllViews()
            it.setWebViewClient(null)
            it.destroy()
        }
    }

    fun loadUrl(url : String){
        findViewById<ArenaWebView>(R.id.web).loadUrl(url)
        // Each call installs new load and click listeners in place of the earlier ones.
        findViewById<ArenaWebView>(R.id.web).setLoadListener(object : PageLoadListener(){
            override fun onPageFinish() {
                super.onPageFinish()
                loadListener?.onPageFinish()
            }
        })
        setIntervalClickListener(this) {
            clickListener?.onClick()
        }
    }

    fun getOriginUri() : Uri?{
        return findViewById<ArenaWebView>(R.id.web)?.mOriginUri
    }

    fun clearState(){

    }

    /**
     * Because every touch is taken here, the page never scrolls or gets taps, and they reach the
     * container's click listener instead.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}

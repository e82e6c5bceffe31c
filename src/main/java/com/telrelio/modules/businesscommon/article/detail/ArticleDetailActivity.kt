/*
 * Shows an article inside a WebView and drives the page's loading, follow, share and error states
 * from an ArticleDetailPresenter. On create, the page takes article_id from the article_url query
 * string, builds the presenter with it and loads the URL if it is HTTP; otherwise it shows the
 * empty view. The loading view hides only when two events have both happened: the web page reports
 * ready, which wires the share button, and the presenter reports login state. Follow state from
 * the presenter is pushed into the page through a javascript call. Login changes reload presenter
 * states, and event-bus state changes open a share preview popup.
 */
package com.telrelio.modules.businesscommon.article.detail

import analytics.AnalyticsTracker
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import com.sankuai.waimai.router.annotation.RouterPage
import com.telrelio.core.component.intentparam.BindIntentParam
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.event.BaseEventWebViewActivity
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import com.telrelio.modules.businesscommon.article.action.ArticleShareController
import com.telrelio.modules.mine.service.LoginObserverAdapter
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.share.view.ShareRecListenScreenPop
import com.umeng.socialize.UMShareAPI
import eventbus.EventBusHelper
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RequestManager
import util.rx.DisposableUtil
import io.reactivex.schedulers.Schedulers
import app.share.ShareHelper
import app.share.ShareParamsRequest
import app.util.StringHelper
import app.webbridge.PageLoadListener

/**
 * Registered under /article/detail, with ArticleDetailRouteHandler intercepting; that handler
 * starts this activity only for URI requests carrying is_h5=1.
 */
@RouterPage(
    path = ["/article/detail"],
    interceptors = [ArticleDetailRouteHandler::class]
)
class ArticleDetailActivity : BaseEventWebViewActivity(), ArticleDetailView {

    /**
     * Filled from the "article_url" intent extra, which ArticleDetailRouteHandler always puts.
     */
    @BindIntentParam(key = "article_url")
    private var articleUrl: String? = null

    private var presenter: ArticleDetailPresenter? = null
    /**
     * Taken from the article_id query parameter of articleUrl; stays null when the parameter is
     * missing or parsing throws.
     */
    private var articleId: String? = null
    /**
     * Set once the web page reports ready; together with loggedIn it gates hiding the loading
     * view.
     */
    private var shareReady = false
    /**
     * Null until the presenter first reports login state, so null means not reported yet rather
     * than logged out.
     */
    private var loggedIn: Boolean? = null
    private var actionHelper: ArticleShareController? = null
    /**
     * Last follow state sent to the page, kept in -1..1; it is sent again after each page finish,
     * so a value that arrived before loading completed is applied once the page has finished.
     */
    private var followState = 0
    /**
     * Subscription for the share preview fetch; it is disposed before each new fetch and in
     * onDestroy.
     */
    private var requestDisposable: Disposable? = null

    override fun getEventId(): String = "page_article_detail"

    override fun getEventName(): String = "文章页"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPage(savedInstanceState)
        actionHelper = ArticleShareController(true, true, true)
        actionHelper?.setBaseActivity(this)
    }

    /**
     * Releases share resources, detaches the presenter, and cancels network work and subscriptions
     * before the base class tears down, so late callbacks do not reach a destroyed page.
     */
    override fun onDestroy() {
        UMShareAPI.get(this).release()
        presenter?.onDestroy()
        presenter = null
        RequestManager.getInstance().cancel(this)
        DisposableUtil.dispose(requestDisposable)
        EventBusHelper.getInstance().removeAll(this)
        actionHelper?.let {
            it.release()
        }
        actionHelper = null
        super.onDestroy()
    }

    /**
     * ArticleDetailPresenterImpl calls this with true after its first comment request finishes,
     * which is one of the two conditions for hiding the loading view.
     */
    override fun onLoginState(isLogin: Boolean, msg: String?) {
        loggedIn = isLogin
        updateLoadingState()
    }

    override fun onFollowStateChange(state: Int?) {
        // Only -1, 0 and 1 are valid follow states; anything else falls back to -1
        followState = state?.takeIf { it in -1..1 } ?: -1
        // For example, a state of 1 loads "javascript:setFollowState(1)", while null or 5 becomes
        // -1 and loads "javascript:setFollowState(-1)".
        findViewById<ArenaWebView>(R.id.articleDetailWebview)
            .loadUrl("javascript:setFollowState($followState)")
    }

    /**
     * Like, collect and comment results from the presenter are received here but not shown by this
     * page.
     */
    override fun onLikeStateChange(isSelect: Boolean, num: Int, trace: Boolean) {
    }

    override fun onCollectStateChange(isSelect: Boolean, num: Int, trace: Boolean) {
    }

    override fun onLoadMoreComments(isSuccess: Boolean, data: List<Any?>?, hasData: Boolean) {
    }

    override fun onRefreshComments(isSuccess: Boolean, data: List<Any?>?, hasData: Boolean) {
    }

    /**
     * Page readiness and login reporting may arrive in either order; whichever comes second hides
     * the loading view.
     */
    private fun updateLoadingState() {
        if (shareReady && loggedIn != null) {
            setLoadingVisible(false)
        }
    }

    /**
     * setContentView must come first because every later step looks up views from this layout.
     */
    private fun initPage(savedInstanceState: Bundle?) {
        setContentView(R.layout.common_article_detail_webview_activity)

        var articleImageId: String? = null
        try {
            articleImageId = Uri.parse(articleUrl ?: "").getQueryParameter("article_id")
        } catch (e: Exception) {
        }
        articleId = articleImageId
        presenter = ArticleDetailPresenterImpl(articleId).also { it.attachView(this) }
        setupBackButton()
        setupWebViewListener()

        val loginManager = UserLoginManager.getInstance()
        // Only HTTP URLs are loaded, and only then are states requested and the loading view
        // shown; any other URL ends on the empty view.
        if (StringHelper.isHttpUrl(articleUrl)) {
            val webView = findViewById<ArenaWebView>(R.id.articleDetailWebview)
            webView.loadUrl(articleUrl!!)
            presenter?.loadStates()
            setLoadingVisible(true)
        } else {
            showEmptyState(null)
        }
        // Each login change reloads follow, like, collect and comment data through the presenter.
        loginManager.bindObserver(this, object : LoginObserverAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                refreshStates(isLogin)
            }
        })
        // Any state event on the bus, whatever its value, triggers a share preview fetch.
        EventBusHelper.getInstance().addStateListener(
            this,
            object : EventBusHelper.LoginStateListener {
                override fun onStateChanged(state: String?) {
                    loadSharePreview()
                }
            }
        )
        // Null id or URL is recorded as an empty string.
        putParam("item_id", articleId ?: "")
        putParam("item_url", articleUrl ?: "")
    }

    /**
     * Runs when the page reports ready; it marks shareReady and then rechecks whether the loading
     * view can hide.
     */
    private fun setupShareButton() {
        shareReady = true
        findViewById<ImageView>(R.id.articleTopShareBt).setIntervalClickListener {
            // Shares with scene "article_detail" and the article id, or an empty id when none was
            // parsed.
            actionHelper?.share(
                "article_detail",
                mutableMapOf("article_id" to (articleId ?: "")),
                articleUrl,
                articleId
            )
        }
        updateLoadingState()
    }

    private fun setupBackButton() {
        findViewById<ImageView>(R.id.articleDetailBack).setOnClickListener {
            finish()
        }
    }

    /**
     * Maps page events: finish resends follow state, ready wires sharing, JS errors go to
     * analytics as "android_error", and a page error shows the error view.
     */
    private fun setupWebViewListener() {
        findViewById<ArenaWebView>(R.id.articleDetailWebview).setLoadListener(object : PageLoadListener() {
            override fun onPageFinished() {
                onFollowStateChange(followState)
            }

            override fun onPageReady() {
                setupShareButton()
            }

            override fun onJsError(methodName: String?, code: String?, msg: String?) {
                val map = HashMap<String, String>()
                map["page_key"] = getEventId()
                map["method"] = methodName ?: ""
                map["code"] = code ?: ""
                map["msg"] = msg ?: ""
                AnalyticsTracker.track("android_error", map)
            }

            override fun onPageError() {
                onLoadError()
            }
        })
    }

    /**
     * The flag is not read; every change reloads the same states.
     */
    private fun refreshStates(isLogin: Boolean) {
        presenter?.loadStates()
    }

    /**
     * A null or empty message falls back to the common empty string resource.
     */
    private fun showEmptyState(content: String?) {
        showBaseActEmpty(
            if (TextUtils.isEmpty(content)) getString(R.string.common_empty_msg) else content!!
        )
    }

    private fun onLoadError() {
        showBaseActError()
    }

    private fun setLoadingVisible(show: Boolean) {
        if (show) {
            showBaseActLoading()
        } else {
            dismissBaseActLoading()
        }
    }

    /**
     * Any earlier fetch is disposed first, so only the latest response can open a popup.
     */
    private fun loadSharePreview() {
        val request = ShareParamsRequest(
            "article_detail",
            mutableMapOf("article_id" to (articleId ?: ""))
        )
        DisposableUtil.dispose(requestDisposable)
        requestDisposable = ShareHelper
            .fetchShareResponse(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { payload ->
                    if (isSafeState) {
                        ShareRecListenScreenPop(this, payload.value?.sharePreview)
                            .showAtLocation(window.decorView, Gravity.NO_GRAVITY, 0, 0)
                    }
                },
                {
                }
            )
    }
}

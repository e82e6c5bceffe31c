/*
 * Shows a bottom share panel for an article or other content and carries out what the user picks
 * in it. share() records the type, parameters, url and id, and opens the panel if an activity is
 * attached. The panel callbacks then share to a chosen platform through doShare (with a loading
 * dialog), copy a fetched link, open the report screen, or show a fetched preview pop-up. Every
 * callback reads the fields set by the latest share() call. setActivity must run before share(),
 * and release() detaches the activity and disposes all three subscriptions.
 */
package com.telrelio.modules.businesscommon.article.action

import android.app.Activity
import android.view.Gravity
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.device.ClipBoardUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.modules.businesscommon.report.page.CommonReportActivity
import com.telrelio.modules.mine.service.UserLoginManager
import com.telrelio.modules.platform.share.manager.ShareCallback
import com.telrelio.modules.platform.share.manager.ShareManager
import com.telrelio.modules.platform.share.view.BottomSharePop
import com.telrelio.modules.platform.share.view.BottomSharePopListenerAdapter
import com.telrelio.modules.platform.share.view.SharePreviewPop
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import app.share.ShareHelper
import app.share.ShareParamsRequest
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import io.reactivex.disposables.Disposable
import util.rx.DisposableUtil
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The three flags are passed unchanged to BottomSharePop.
 */
class ArticleShareController(
    private val enableSave: Boolean,
    private val enableReport: Boolean,
    private val enablePreview: Boolean
) {
    private var activity: Activity? = null
    /**
     * Empty when share() received a null id.
     */
    private var articleId: String = ""
    private var itemUrl: String? = null
    private var shareTitle: String? = null

    /**
     * Selects the panel title and the branches taken in doShare and in the report action.
     */
    private var shareType: String = ""
    private var shareParams = mutableMapOf<String, String>()

    /**
     * Each holds one in-flight request. The copy and preview fetches dispose their previous
     * request before they start a new one.
     */
    private var shareDisposable: Disposable? = null
    private var previewDisposable: Disposable? = null
    private var fetchDisposable: Disposable? = null

    private var loadingDialog: CommonLoadingDialog? = null

    fun setBaseActivity(activity: BaseActivity?) {
        setActivity(activity)
    }

    /**
     * A null argument is ignored, so an attached activity can be cleared only by release().
     */
    fun setActivity(process: Activity?) {
        if (process == null) {
            return
        }
        this.activity = process
    }

    /**
     * After this call, share() stops before opening the panel and showLoading does nothing, until
     * a new activity is set.
     */
    fun release() {
        activity = null
        loadingDialog?.dismiss()
        loadingDialog = null
        RequestManager.get().unregister(this)
        DisposableUtil.dispose(shareDisposable)
        DisposableUtil.dispose(fetchDisposable)
        DisposableUtil.dispose(previewDisposable)
    }

    private fun doShare(
        platform: SHARE_MEDIA
    ) {
        // The request runs on the io scheduler and the result is delivered on the main thread. On
        // success, what is registered with ShareManager depends on shareType.
        shareDisposable = ShareHelper
            .buildShareObservable(
                activity,
                platform,
                ShareParamsRequest(
                    shareType,
                    shareParams
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair ->
                when (shareType) {
                    "article_detail" -> {
                        // The article id is attached to pair.first, and callback 1 with its extras
                        // is registered, only when pair.first is present.
                        pair?.first?.let { first ->
                            first.articleId = articleId
                            ShareCallback(1).apply {
                                setData(pair)
                                setExtras(hashMapOf(
                                    Pair("module_name", "分享成功回调"),
                                    Pair("item_type", "article_id"),
                                    Pair("item_id", articleId),
                                    Pair("item_url", itemUrl ?: ""),
                                ))
                                ShareManager.getLazyInstance().setCallback(this)
                            }
                        }
                    }

                    "sfc14" -> {
                        // "sfc14" registers callback 4 without data or extras; other types
                        // register no callback.
                        ShareCallback(4).apply {
                            ShareManager.getLazyInstance().setCallback(this)
                        }
                    }
                }

                // share() is invoked only when pair.second is non-null. This listener only shows a
                // toast on start; result, error and cancel do nothing.
                pair?.second?.setCallback(object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA?) {
                        ArenaToast.toast(
                            "开始分享"
                        )
                    }

                    override fun onResult(share_media: SHARE_MEDIA?) {

                    }

                    override fun onError(
                        share_media: SHARE_MEDIA?,
                        throwable: Throwable?
                    ) {
                    }

                    override fun onCancel(share_media: SHARE_MEDIA?) {

                    }
                })?.share()

                // The loading dialog is hidden on both the success and the error path, so the
                // dialog opened by onPlatformPicked always closes.
                showLoading(false)
            }, { err ->
                ArenaToast.toast(
                    "分享失败"
                )
                showLoading(false)
            })
    }

    /** 显示分享面板 */
    private fun showSharePopup() {
        // Without an attached activity, no panel is shown.
        val act = activity ?: return
        val sharePop = BottomSharePop(
            act,
            shareTitle,
            object : BottomSharePopListenerAdapter() {
                override fun onPlatformPicked(platform: SHARE_MEDIA) {
                    // Loading is shown before the request starts and stays up until a doShare
                    // subscriber hides it.
                    showLoading(true)
                    doShare(platform)
                }

                override fun onPanelOpen(bottomSharePop: BottomSharePop) {
                    bottomSharePop.dismiss()

                    // Cancels any earlier fetch so that only the newest response reaches the
                    // clipboard.
                    DisposableUtil.dispose(previewDisposable)
                    previewDisposable = ShareHelper
                        .fetchShareResponse(
                            ShareParamsRequest(
                                shareType,
                                shareParams
                            )
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ data ->
                            val text = data?.value?.url
                            // Copies data.value.url. The toast appears only when saveString
                            // returns true, and the empty error handler drops failures silently.
                            if (ClipBoardUtil.saveString(act, text)) {
                                ArenaToast.toast(
                                    "已复制到剪切板"
                                )
                            }
                        }, { })
                }

                override fun onPanelClose(bottomSharePop: BottomSharePop) {
                    bottomSharePop.dismiss()

                    when (shareType) {
                        "article_detail" -> {
                            // The report screen opens only when showLoginIfNeeded returns false;
                            // types other than these two do nothing.
                            if (UserLoginManager.getLazyInstance().showLoginIfNeeded().not()) {
                                CommonReportActivity.startReportUser(
                                    act,
                                    articleId
                                )
                            }
                        }

                        "dv_article" -> {
                            // Same as the case above, with an extra true argument.
                            if (UserLoginManager.getLazyInstance().showLoginIfNeeded().not()) {
                                CommonReportActivity.startReportUser(
                                    act,
                                    articleId,
                                    true
                                )
                            }
                        }
                    }
                }

                override fun onPanelCancel(bottomSharePop: BottomSharePop) {
                    bottomSharePop.dismiss()

                    // Cancels any earlier preview fetch before starting a new one.
                    DisposableUtil.dispose(fetchDisposable)
                    fetchDisposable = ShareHelper
                        .fetchShareResponse(
                            ShareParamsRequest(
                                shareType,
                                shareParams
                            )
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ data ->
                            val activity = activity ?: return@subscribe
                            // The activity field is read again when the response arrives, so a
                            // release() in between stops the pop-up. A plain Activity reaches
                            // SharePreviewPop as null because the BaseActivity cast fails.
                            SharePreviewPop(
                                activity as? BaseActivity,
                                data.value?.sharePreview
                            ).apply {
                                val view = activity.window.decorView
                                // Placed at offset 0,0 of the decor view with no gravity.
                                showAtLocation(
                                    view,
                                    Gravity.NO_GRAVITY,
                                    0,
                                    0
                                )
                            }
                        }, { })
                }
            },
            enableSave,
            enableReport,
            enablePreview
        )

        val view = act.window.decorView
        // The panel is anchored on the activity's decor view.
        sharePop.show(view)
    }

    /**
     * 分享方法
     */
    fun share(
        shareType: String,
        shareParams: MutableMap<String, String>,
        url: String?,
        articleId: String?
    ) {
        // State is stored before the activity check, so it is kept even when no panel opens.
        itemUrl = url
        this.articleId = articleId ?: ""
        // The caller's map is kept by reference, so later changes to it appear in later requests.
        this.shareParams = shareParams
        this.shareType = shareType
        // For example, "lineup" gets 分享阵容到, and unknown types fall back to 分享到.
        shareTitle = when (shareType) {
            "article_detail" -> "分享这篇文章到"
            "lineup" -> "分享阵容到"
            "user_home" -> "分享用户到"
            "dv_article" -> "分享这篇文章到"
            else -> "分享到"
        }
        activity ?: return

        showSharePopup()
    }

    private fun showLoading(isShow: Boolean) {
        val activity = activity ?: return
        if (isShow) {
            // The dialog is created once and reused; hiding it only dismisses it and keeps the
            // instance.
            if (null == loadingDialog) loadingDialog = CommonLoadingDialog(activity, false)
            loadingDialog?.showMsg("分享中...")
        } else {
            loadingDialog?.dismiss()
        }
    }
}

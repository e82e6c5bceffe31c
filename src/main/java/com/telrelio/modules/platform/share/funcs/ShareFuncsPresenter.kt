/*
 * Owns the share panel for a bound activity and web view: showShareFuncs turns a
 * CommonWebShareModel's type codes into ShareFunc actions, makes itself their host and shows them
 * in a BottomSharePopNew on the window's decor view. As host it closes the panel and shows or
 * hides a single loading dialog. bind must run before showShareFuncs, which otherwise returns
 * without showing anything.
 */
package com.telrelio.modules.platform.share.funcs

import androidx.appcompat.app.AppCompatActivity
import com.telrelio.core.view.dialog.CommonLoadingDialog
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import com.telrelio.modules.platform.share.helper.CommonWebShareModel
import com.telrelio.modules.platform.share.view.BottomSharePopNew
import com.tencent.smtt.sdk.WebView

class ShareFuncsPresenter : ShareFuncsHost {

    /**
     * Set only by bind; activity gates the panel and the loading dialog, while webView supplies
     * the page URL and the snapshot target.
     */
    private var activity: AppCompatActivity? = null
    private var webView: ArenaWebView? = null

    private var loadingDialog: CommonLoadingDialog? = null
    private var sharePop: BottomSharePopNew? = null

    private fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Calls destroyFuncs on the current panel before dismissing it, then forgets it, so
     * showShareFuncs never leaves an older panel open.
     */
    private fun dismissSharePop() {
        sharePop?.destroyFuncs()
        sharePop?.dismiss()
        sharePop = null
    }

    /**
     * Maps each code in info.typeList, in list order, to an action, skipping codes whose data is
     * missing: codes for WeChat and copy link with a blank url yield only a WechatShareFunc.
     * Returns null without an activity, and an empty list when info or typeList is null.
     */
    private fun buildFuncs(
        activity: AppCompatActivity?,
        webView: WebView?,
        info: CommonWebShareModel?,
        url: String?
    ): List<ShareFunc>? {
        activity ?: return null
        val funcs = mutableListOf<ShareFunc>()
        val shareInfo = info?.shareParams
        val reportModel = info?.reportModel
        info ?: return funcs
        for (code in info.typeList ?: return funcs) {
            // Codes go through toInt before matching; an unlisted value hits the empty else branch
            // and adds nothing.
            when (code.toInt()) {
                //微信好友:
                CommonWebShareModel.TYPE_WECHAT -> {
                    shareInfo?.run {
                        funcs.add(WechatShareFunc(activity, shareInfo))
                    }
                }
                //朋友圈:
                CommonWebShareModel.TYPE_WECHAT_COMMENTS -> {
                    shareInfo?.run {
                        funcs.add(WechatCommentsShareFunc(activity, shareInfo))
                    }
                }
                //复制链接:
                CommonWebShareModel.TYPE_COPY_LINK -> {
                    val safeUrl = url
                    if (!safeUrl.isNullOrBlank()) {
                        funcs.add(CopyLinkShareFunc(activity, safeUrl))
                    }
                }
                //生成长图:
                CommonWebShareModel.TYPE_TO_PREVIEW -> {
                    shareInfo?.run {
                        // Reads the presenter's webView field rather than the argument;
                        // showShareFuncs passes that same field, so both long-image branches test
                        // one view.
                        if (this@ShareFuncsPresenter.webView?.x5WebViewExtension != null) {
                            funcs.add(PreviewShareFunc(activity, shareInfo))
                        }
                    }
                }
                //下载长图:
                CommonWebShareModel.TYPE_SAVE_PIC -> {
                    if (webView != null && webView.x5WebViewExtension != null) {
                        funcs.add(WebPageSnapshotFunc(activity, webView))
                    }
                }
                //举报
                CommonWebShareModel.TYPE_REPORT -> {
                    reportModel?.run {
                        funcs.add(ReportShareFunc(activity, reportModel))
                    }
                }
                else -> {}
            }
        }
        return funcs
    }

    /**
     * Only closes the popup; sharePop stays set, so its actions get destroyFuncs when the next
     * showShareFuncs runs dismissSharePop.
     */
    override fun dismissPop() {
        sharePop?.dismiss()
    }

    /**
     * The dialog is built lazily and reused while shown; without an activity none exists and
     * showMsg is skipped. false drops it, so the next true builds a fresh one.
     */
    override fun setLoading(loading: Boolean) {
        val activity = this.activity
        if (loading) {
            if (loadingDialog == null && activity != null) {
                loadingDialog = CommonLoadingDialog(activity, true)
            }
            loadingDialog?.showMsg("分享中...")
        } else {
            dismissLoading()
        }
    }

    fun bind(activity: AppCompatActivity?, webView: ArenaWebView?) {
        this.activity = activity
        this.webView = webView
    }

    fun showShareFuncs(shareInfo: CommonWebShareModel?) {
        dismissSharePop()
        val activity = this.activity ?: return
        val webView = this.webView
        val funcs = buildFuncs(activity, webView, shareInfo, webView?.originalUrl)
        if (funcs.isNullOrEmpty()) {
            return
        }
        // Host is set before the popup shows so each action's dismiss and setLoading reach this
        // presenter.
        funcs.forEach { it.host = this@ShareFuncsPresenter }
        val pop = BottomSharePopNew(activity, null, funcs)
        pop.show(activity.window.decorView)
        sharePop = pop
    }
}

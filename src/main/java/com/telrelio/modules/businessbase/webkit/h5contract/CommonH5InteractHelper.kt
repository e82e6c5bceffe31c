package com.telrelio.modules.businessbase.webkit.h5contract

import android.app.Activity
import android.content.ContextWrapper
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import com.telrelio.modules.mine.service.UserFollowManager
import com.telrelio.modules.platform.share.funcs.ShareFuncsPresenter
import com.telrelio.modules.platform.share.helper.CommonWebShareModel
import kotlin.jvm.internal.Ref

/**
 * 网页和原生之间的接口：注册网页能调用的原生方法（关闭页面、剪贴板、切换底部栏目、禁止滑动返回、
 * 关注状态、分享、预览和保存图片），并把原生的结果发给网页（sendResult）。
 */
class CommonH5InteractHelper(private val webView: ArenaWebView) {

    companion object {
        /**
         * 原生把结果发给网页时调用的网页方法
         */
        const val H5_RESULT_HANDLER = "nativeResult"
    }

    private val gson = Gson()

    /**
     * 网页所在的页面
     */
    val activity: BaseActivity?
        get() {
            var context = webView.context
            while (context is ContextWrapper) {
                if (context is BaseActivity) return context
                context = context.baseContext
            }
            return null
        }

    /**
     * 网页发起分享时的分享面板
     */
    val shareFuncs: ShareFuncsPresenter? by lazy {
        ShareFuncsPresenter().also { it.bind(activity, webView) }
    }

    init {
        registerHandlers()
    }

    /**
     * 把原生的结果发给网页
     */
    fun sendResult(result: String) {
        webView.callHandler(H5_RESULT_HANDLER, result, null)
    }

    /**
     * 下载uri的图片并保存到相册
     */
    fun startDownloadImage(activity: Activity, uri: String?) {
        if (uri.isNullOrEmpty()) {
            ArenaToast.toast("保存失败")
            return
        }
        Thread {
            val saved = try {
                val bitmap = Glide.with(activity).asBitmap().load(uri).submit().get()
                ImageUtils.save2Album(bitmap, android.graphics.Bitmap.CompressFormat.JPEG) != null
            } catch (e: Exception) {
                false
            }
            activity.runOnUiThread { ArenaToast.toast(if (saved) "已保存到相册" else "保存失败") }
        }.start()
    }

    private fun registerHandlers() {
        // 关闭网页所在的页面，isRefresh为1时让上一页刷新
        webView.registerHandler("pageQuit") { data, _ ->
            val model = parse(data, PageQuitModel::class.java)
            if (model?.isRefresh == 1) LiveEventBus.get().with("web_need_refresh").post(true)
            activity?.finish()
        }
        // 复制到剪贴板
        webView.registerHandler("paste") { data, _ ->
            val model = parse(data, PasteModel::class.java)
            ClipboardUtils.copyText(model?.paste ?: "")
            ArenaToast.toast("已复制")
        }
        // 切换到底部某个栏目
        webView.registerHandler("appTabBar") { data, _ ->
            parse(data, AppTabBarModel::class.java)?.let { LiveEventBus.get().with("h5_jump_tab").post(it) }
        }
        // 网页里横滑时不允许滑动返回
        webView.registerHandler("touchMove") { data, _ ->
            parse(data, TouchMoveModel::class.java)?.let { LiveEventBus.get().with("h5_stop_move").post(it.stop == true) }
        }
        // 网页里关注或取消关注了用户
        webView.registerHandler("userFollowStatue") { data, _ ->
            parse(data, UserFollowStatue::class.java)?.let {
                UserFollowManager.instance.notifyFollowChanged(it.uid, it.newStatue)
            }
        }
        // 预览要分享的图片
        webView.registerHandler("showSharePreview") { data, _ ->
            parse(data, ThumbModel::class.java)?.let { ShowSharePreviewCallback(this, it).invoke(true) }
        }
        // 分享：带预览类型时显示预览，否则显示分享面板
        webView.registerHandler("shareOrPreview") { data, _ ->
            val ref = Ref.ObjectRef<CommonWebShareModel>()
            ref.element = parse(data, CommonWebShareModel::class.java)
            ShareOrPreviewCallback(ref, this).invoke(true)
        }
        // 保存图片到相册
        webView.registerHandler("startDownloadImage") { data, _ ->
            StartDownloadImageCallback(data ?: "", this).invoke(true)
        }
    }

    private fun <T> parse(data: String?, clazz: Class<T>): T? =
        try {
            if (data.isNullOrEmpty()) null else gson.fromJson(data, clazz)
        } catch (e: Exception) {
            null
        }
}

package com.telrelio.modules.businessbase.webkit.h5contract

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import app.callback.HttpCallback
import app.user.LogoutRequest
import app.wechat.WeChatManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.webkit.ArenaWebView
import com.telrelio.modules.mine.business.vmanager.model.ApplyWeMediaUpLoadBean
import com.telrelio.modules.mine.business.vmanager.page.SelectImageActivity
import com.telrelio.modules.mine.business.wallet.model.OrderDetailInfoResponse
import com.telrelio.modules.mine.service.UserFollowManager
import com.telrelio.modules.platform.share.funcs.ShareFuncsPresenter
import com.telrelio.modules.platform.share.helper.CommonWebShareModel
import com.telrelio.network.response.BusinessRequestException
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import jsbridge.JsCallback
import kotlin.jvm.internal.Ref
import network.RequestManager
import permission.PermissionHelper
import wallet.ConsumeOrderRequest
import zalvilix.ConsumePayRequest

/**
 * 网页和原生之间的接口：注册网页能调用的原生方法（关闭页面、返回、剪贴板、切换底部栏目、禁止滑动返回、
 * 关注状态、分享、预览和保存图片、上传图片、支付、充值、小程序、退出登录），并把原生的结果发给网页（sendResult）。
 * Each reply to the page is a JSON object with code (0 success, 1 failure) and msg.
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
     * The page's callback of the last uploadImg call; the uploaded picture goes to it.
     */
    private var uploadCallback: JsCallback? = null

    private var uploadObserved = false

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
            if (model?.isRefresh == 1) LiveEventBus.get("web_need_refresh", Int::class.java).post(1)
            activity?.finish()
        }
        // 网页返回：网页还能后退时后退，否则关闭页面；isRefresh为1时让上一页刷新
        webView.registerHandler("webPageBack") { data, _ ->
            val model = parse(data, WebPageBackModel::class.java)
            if (model?.isRefresh == 1) LiveEventBus.get("web_need_refresh", Int::class.java).post(1)
            if (webView.canGoBack()) webView.goBack() else activity?.finish()
        }
        // 复制到剪贴板
        webView.registerHandler("paste") { data, _ ->
            val model = parse(data, PasteModel::class.java)
            ClipboardUtils.copyText(model?.paste ?: "")
            ArenaToast.toast("已复制")
        }
        // 切换到底部某个栏目
        webView.registerHandler("appTabBar") { data, _ ->
            parse(data, AppTabBarModel::class.java)?.let {
                LiveEventBus.get("h5_jump_tab", AppTabBarModel::class.java).post(it)
            }
        }
        // 网页里横滑时不允许滑动返回
        webView.registerHandler("touchMove") { data, _ ->
            parse(data, TouchMoveModel::class.java)?.let {
                LiveEventBus.get("h5_stop_move", TouchMoveModel::class.java).post(it)
            }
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
        // 保存图片到相册，先申请存储权限
        webView.registerHandler("startDownloadImage") { data, _ ->
            val act = activity ?: return@registerHandler
            PermissionHelper.requestPermission(
                act,
                act.getString(R.string.permission_title_save),
                act.getString(R.string.permission_content_save),
                arrayOf("android.permission.READ_MEDIA_IMAGES"),
                granted = StartDownloadImageCallback(data ?: "", this),
                denied = NoOpBooleanCallback,
            )
        }
        // 选择图片并上传，上传结果发给网页
        webView.registerHandler("uploadImg") { data, function ->
            val model = parse(data, UploadImgModel::class.java) ?: UploadImgModel()
            uploadCallback = function
            observeUpload()
            val tag = model.scene ?: ""
            if (model.type == "1") {
                SelectImageActivity.startCamera(activity, tag, model.crop == "1")
            } else {
                SelectImageActivity.startGallery(activity, tag, model.crop == "1")
            }
        }
        // 网页发起支付：取订单信息，弹出支付框，确认后用V币支付
        webView.registerHandler("payTradeNo") { data, function ->
            parse(data, TradeNoModel::class.java)?.trade_no?.let { showPay(it, function) }
        }
        // V币不足：打开钱包页充值（页面按类名打开，和 RouterInit 登记页面一样），need 为还差的V币数
        webView.registerHandler("addVCoinNeed") { data, _ ->
            val model = parse(data, AddVCoinNeedModel::class.java)
            val act = activity ?: return@registerHandler
            val intent = Intent().setClassName(act, "com.telrelio.modules.mine.business.wallet.page.WalletActivity")
            intent.putExtra("need", model?.needVCoinNumber ?: -1)
            act.startActivity(intent)
        }
        // 打开微信小程序
        webView.registerHandler("miniProgress") { data, _ ->
            val model = parse(data, MiniProgressModel::class.java) ?: return@registerHandler
            val api = WeChatManager.createApi(activity)
            if (api == null || !api.isWXAppInstalled) {
                ArenaToast.toast("请先安装微信客户端")
                return@registerHandler
            }
            val request = WXLaunchMiniProgram.Req()
            request.userName = model.userName
            request.path = model.path
            request.miniprogramType = model.type ?: 0
            api.sendReq(request)
        }
        // 退出登录
        webView.registerHandler("logout") { _, function ->
            RequestManager.getInstance().send(LogoutRequest(), LogoutCallback(function))
        }
    }

    /**
     * The picked picture comes back from SelectImageActivity on "web_select_img" (see
     * ArenaWebView.onMessage) and is handed to the page's uploadImg callback.
     */
    private fun observeUpload() {
        val act = activity ?: return
        if (uploadObserved) return
        uploadObserved = true
        LiveEventBus.get("web_select_img", ApplyWeMediaUpLoadBean::class.java).observe(act) { bean ->
            val result = JsonObject()
            result.addProperty("code", 0)
            result.addProperty("msg", "")
            result.addProperty("image_path", bean?.imagePath)
            result.addProperty("image_url", bean?.imageUrl)
            uploadCallback?.onCallback(result.toString())
            uploadCallback = null
        }
    }

    private fun showPay(tradeNo: String, function: JsCallback?) {
        RequestManager.getInstance().send(ConsumeOrderRequest(tradeNo),
            object : HttpCallback<OrderDetailInfoResponse?>() {
                override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                    ArenaToast.toast(businessException?.msg ?: "获取订单失败")
                    function?.onCallback(reply(1, businessException?.msg))
                }

                override fun onSuccess(data: OrderDetailInfoResponse?) {
                    val act = activity ?: return
                    if (data == null || act.isFinishing) return
                    ArticlePayBottomDialog(act, data) { payTradeNo -> pay(payTradeNo, function) }.show()
                }
            })
    }

    private fun pay(tradeNo: String?, function: JsCallback?) {
        RequestManager.getInstance().send(ConsumePayRequest(tradeNo, null, null),
            object : HttpCallback<Any?>() {
                override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                    ArenaToast.toast(businessException?.msg ?: "支付失败")
                    function?.onCallback(reply(1, businessException?.msg))
                }

                override fun onSuccess(data: Any?) {
                    ArenaToast.toast("支付成功")
                    function?.onCallback(reply(0, ""))
                }
            })
    }

    private fun reply(code: Int, msg: String?): String {
        val result = JsonObject()
        result.addProperty("code", code)
        result.addProperty("msg", msg ?: "")
        return result.toString()
    }

    private fun <T> parse(data: String?, clazz: Class<T>): T? =
        try {
            if (data.isNullOrEmpty()) null else gson.fromJson(data, clazz)
        } catch (e: Exception) {
            null
        }
}

/*
 * Turns a View or WebView into an RGB_565 bitmap and either shares it through the Umeng
 * ShareAction API or, when no platform is given, writes it as a JPEG into FileUtil.PUBLIC_PATH and
 * registers it with the MediaStore. It also builds web-link ShareActions, either from content
 * passed in or from a BaseShareResponse fetched with a blocking RequestManager call. The
 * Observable factories defer that blocking work until subscription, so the caller's schedulers
 * decide which thread performs it. saveBitmapToFile recycles the bitmap it is given, so callers
 * must not reuse that bitmap afterwards.
 */
package app.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import app.net.ApiRequest
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.file.FileUtil
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.platform.share.funcs.ShareDismissCallback
import com.telrelio.modules.platform.share.model.BaseShareResponse
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import common.Tuple1
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

object ShareHelper {
    /**
     * Wraps content already at hand into a web-link action without any request, so the first
     * element of the pair is always null and the caller keeps its own copy of rsp.
     */
    private fun buildWebShareAction(
        rsp: BaseShareResponse,
        activity: Activity?,
        share_media: SHARE_MEDIA,
        it: String,
    ): Pair<BaseShareResponse?, ShareAction> {
        val web = UMWeb(rsp.url)
        web.title = rsp.title //标题
        web.setThumb(UMImage(activity, rsp.thumbUrl?.url)) //缩略图
        web.description = rsp.text //描述
        val action = ShareAction(activity)
        action.withMedia(web)
        action.setPlatform(share_media)
        return Pair(null, action)
    }

    /**
     * Blocks on the share request, so it must be subscribed off the main thread. res.get() is used
     * only when res is non-null and res.b() is true; otherwise the pair holds a null response and
     * an action with no media or platform, so callers should check the first element before
     * calling share.
     */
    private fun buildRequestShareAction(
        activity: Activity?,
        shareRequest: ApiRequest?,
        share_media: SHARE_MEDIA,
        it: String,
    ): Pair<BaseShareResponse?, ShareAction> {
        val action = ShareAction(activity)
        val res =
            RequestManager.getInstance().syncRequest(shareRequest, BaseShareResponse::class.java)
        val rsp = if (res != null && res.b()) res.get() else null
        if (rsp != null) {
            val web = UMWeb(rsp.url)
            web.title = rsp.title //标题
            web.setThumb(UMImage(activity, rsp.thumbUrl?.url)) //缩略图
            web.description = rsp.text //描述
            action.withMedia(web)
            action.setPlatform(share_media)
        }
        return Pair(rsp, action)
    }

    /**
     * When the activity is null or finishing, nothing happens and the panel is left open.
     * Otherwise the same bitmap serves as both the full image and a scaled thumbnail, and
     * ShareCallback closes the panel once sharing starts.
     */
    private fun shareBitmap(
        activity: Activity?,
        bitmap: Bitmap,
        shareMedia: SHARE_MEDIA,
        dismissCallback: ShareDismissCallback?,
    ) {
        if (activity != null && !activity.isFinishing) {
            val image = UMImage(activity, bitmap)//bitmap文件
            val thumb = UMImage(activity, bitmap)
            thumb.compressStyle = UMImage.CompressStyle.SCALE //压缩后，宽高会按比例缩放
            image.setThumb(thumb) //缩略图
            ShareAction(activity)
                .withText("vZhan")
                .withMedia(image)
                .setPlatform(shareMedia)
                .setCallback(ShareCallback(dismissCallback))
                .share()
        }
    }

    /**
     * Draws the view at its current size onto a new bitmap and hands it to saveBitmapToFile; any
     * exception, such as createBitmap rejecting a zero width or height, yields null.
     */
    private fun saveViewAsFile(v: View): File? {
        try {
            val bmp = Bitmap.createBitmap(v.width, v.height,
                Bitmap.Config.RGB_565)
            val canvas = Canvas(bmp)
            v.draw(canvas)
            val activity = v.context
            return saveBitmapToFile(activity, bmp)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Inserts the file's image into the MediaStore under imgFilename, then broadcasts a media-scan
     * request for the file's path so gallery apps pick it up.
     */
    fun saveImageToGallery(context: Context, mFile: File, imgFilename: String) {
        MediaStore.Images.Media.insertImage(
            context.contentResolver, mFile.absolutePath, imgFilename, ""
        )

        // 通知图库更新
        val file = mFile.parent
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mFile)))
    }

    /**
     * Writes a full-quality JPEG named after the current millisecond count, so 1234 becomes
     * 1234.jpeg, into PUBLIC_PATH, creating the directory when absent. The bitmap is recycled in
     * the finally block whether or not the write succeeds. A null bitmap or any write failure
     * returns null, and nothing is added to the gallery in that case.
     */
    fun saveBitmapToFile(context: Context, bitmap: Bitmap?): File? {
        if (bitmap == null) return null
        val path: String = FileUtil.PUBLIC_PATH
        val mDirPath = File(path)
        if (!mDirPath.exists()) { // 目录不存，创建目录
            mDirPath.mkdirs()
        }
        // 创建目标保存文件
        val filename = ("" + System.currentTimeMillis()).uppercase(Locale.getDefault()) + ".jpeg"
        val imgFile = File(mDirPath, filename)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(imgFile.absolutePath)
            // compress reports failure by returning false rather than throwing, so the exception
            // routes that case through the catch and its null return.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw IOException("JPEG compression failed")
            }
            fos.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            try {
                if (fos != null) {
                    fos.close() //关闭流
                }
                // The check keeps a bitmap the caller already recycled from being recycled again.
                if (!bitmap.isRecycled) {
                    bitmap.recycle() //回收bitmap空间
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Reached only when the write succeeded; a write error is printed and returns null.
        saveImageToGallery(context, imgFile, filename)
        return imgFile
    }

    private fun saveViewToFile(
        v: View,
        it: String,
    ): Tuple1<File?> {
        return Tuple1(saveViewAsFile(v))
    }

    /**
     * Closes the panel in every case but toasts only when a file was written; a null file means
     * capture or save failed without any message.
     */
    private fun onSaveResult(
        dismissCallback: ShareDismissCallback?,
        file: Tuple1<File?>,
    ) {
        dismissCallback?.onDismiss() //分享出去消失分享面板
        if (file.value != null) {
            ArenaToast.toast("保存成功，请到相册查看～")
        }
    }

    /**
     * The throwable is dropped after the panel is closed, so errors here are not reported
     * anywhere.
     */
    private fun onSaveError(dismissCallback: ShareDismissCallback?, it: Throwable) {
        dismissCallback?.onDismiss() //分享出去消失分享面板
    }

    /**
     * Wraps a possibly null capture in Tuple1 so a failed capture still travels through the Rx
     * chain as an item.
     */
    private fun loadViewBitmap(
        v: View,
        it: String,
    ): Tuple1<Bitmap?> {
        return Tuple1(captureViewBitmap(v))
    }

    /**
     * A null bitmap means capture failed, so the panel is closed here; on success, shareBitmap
     * leaves closing to ShareCallback.
     */
    private fun onBitmapCaptured(
        activity: Activity?,
        share_media: SHARE_MEDIA,
        dismissCallback: ShareDismissCallback?,
        bt: Tuple1<Bitmap?>,
    ) {
        if (bt.value != null) {
            shareBitmap(activity, bt.value, share_media, dismissCallback)
        } else {
            dismissCallback?.onDismiss() //分享出去消失分享面板
        }
    }

    private fun onBitmapError(dismissCallback: ShareDismissCallback?, it: Throwable) {
        dismissCallback?.onDismiss() //分享出去消失分享面板
    }

    /**
     * 截取某个View成bitmap进行分享，可指定share_media如果为空则保存bitmap到本地(dismissCallback可能为空)
     */
    @SuppressLint("CheckResult")
    fun shareView(
        activity: Activity?,
        v: View,
        share_media: SHARE_MEDIA?,
        dismissCallback: ShareDismissCallback? = null,
    ) {
        // A null platform means save to the gallery instead of sharing. Capture runs on the main
        // thread, file writing on the io scheduler, and the result is handled on the main thread.
        if (share_media == null) {
            Observable.just("").map {
                loadViewBitmap(v, it)
            }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io()).map {
                    Tuple1(saveBitmapToFile(v.context, it.value))
                }
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { file -> onSaveResult(dismissCallback, file) }
                ) { throwable ->
                    onSaveError(
                        dismissCallback,
                        throwable
                    )
                }
        } else {
            // This branch never writes to disk, so it stays on the main thread throughout, and the
            // bitmap goes to shareBitmap without being recycled.
            Observable.just("").map {
                loadViewBitmap(v, it)
            }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { bitmap -> onBitmapCaptured(activity, share_media, dismissCallback, bitmap) }
                ) { throwable ->
                    onBitmapError(
                        dismissCallback,
                        throwable
                    )
                }
        }
    }

    /**
     * Renders the whole scrolled content rather than just the visible part by sizing the bitmap to
     * contentHeight times the zoom scale, rounded to the nearest pixel: contentHeight 333 at scale
     * 1.5 gives 499.5 + 0.5, which is 500 pixels. Returns null when the activity is null or
     * finishing.
     */
    private fun captureWebView(
        activity: BaseActivity?,
        webView: WebView,
    ): Bitmap? {
        if (activity != null && !activity.isFinishing) {
            val scale: Float = webView.scale

            // 获取内容高度
            val height = ((webView.contentHeight * scale + 0.5).toInt())
            // 创建对应大小的bitmap
            val bit = Bitmap
                .createBitmap(webView.width, height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bit)
            webView.draw(canvas)
            return bit
        }
        return null
    }

    /**
     * 截取webview生成bitmap
     *
     */
    @SuppressLint("CheckResult")
    fun shareWebView(
        activity: BaseActivity?,
        v: WebView,
        share_media: SHARE_MEDIA?,
        dismissCallback: ShareDismissCallback? = null,
    ) {
        // The finally closes the panel on every exit, so on the save path and on a failed capture
        // onDismiss runs twice; a callback's onDismiss must tolerate repeat calls.
        try {
            if (share_media == null) {//保存到本地
                try {
                    val bt = captureWebView(activity, v)
                    // A null activity makes the !! throw, which the catch below prints, so nothing
                    // is saved. A null bitmap makes saveBitmapToFile return null, and no toast is
                    // shown.
                    val saved = saveBitmapToFile(activity!!, bt)
                    dismissCallback?.onDismiss() //分享出去消失分享面板
                    if (saved != null) ArenaToast.toast("保存成功，请到相册查看～")
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            } else {//分享到第三方平台
                try {
                    val bt = captureWebView(activity, v)
                    if (bt != null) {// 保存webView为bitmap成功以后，开启分享
                        shareBitmap(activity, bt, share_media, dismissCallback)
                    } else { //取消掉分享面板
                        dismissCallback?.onDismiss() //分享出去消失分享面板
                    }
                } catch (t: Exception) {
                    t.printStackTrace()
                } //捕获异常
            }
        } finally { //关闭分享面板
            dismissCallback?.onDismiss() //分享出去消失分享面板
        }
    }

    /**
     * View生成Bitmap
     *
     */
    fun captureViewBitmap(v: View): Bitmap? {
        // Performs the same capture as saveViewAsFile but without the save step; exceptions from
        // createBitmap, for example a view not yet laid out with zero size, give null.
        try {
            val bmp = Bitmap.createBitmap(v.width, v.height,
                Bitmap.Config.RGB_565)
            val canvas = Canvas(bmp)
            v.draw(canvas)
            return bmp
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Blocking call. A non-null result whose b() returns true contributes its get() value, and
     * every other case wraps null in Tuple1, because an RxJava 2 map step cannot emit null.
     */
    private fun fetchShareResponseItem(
        request: ApiRequest,
        it: String,
    ): Tuple1<BaseShareResponse?> {
        val res =
            RequestManager.getInstance().syncRequest(request, BaseShareResponse::class.java)
        var rsp: BaseShareResponse? = null
        if (res != null && res.b()) {
            rsp = res.get()
        }
        return Tuple1(rsp)
    }

    /**
     * Cold Observable: the request is sent once per subscription, on the subscriber's thread.
     */
    fun fetchShareResponse(shareRequest: ApiRequest)
            : Observable<Tuple1<BaseShareResponse?>> {
        return Observable.just("").map {
            fetchShareResponseItem(shareRequest, it)
        }
    }

    /**
     * Requests the share content for the given platform; nothing runs until subscription. The pair
     * carries the response (null on failure) and the action to share.
     */
    fun prepareShare(
        activity: Activity?,
        share_media: SHARE_MEDIA, shareRequest: ApiRequest?,
    ): Observable<Pair<BaseShareResponse?, ShareAction>> {
        return Observable.just("").map {
            buildRequestShareAction(activity, shareRequest, share_media, it)
        }
    }

    /**
     * The given content is reused only when autoShare is false and rsp is non-null. With autoShare
     * null or true, or with a null rsp, the content is requested again; for example, the default
     * call that omits both always hits the network.
     */
    fun buildShareObservable(
        activity: Activity?,
        share_media: SHARE_MEDIA, shareRequest: ApiRequest?,
        autoShare: Boolean? = null,
        rsp: BaseShareResponse? = null,
    ): Observable<Pair<BaseShareResponse?, ShareAction>> {
        // 不用重新请求,而是使用传入的分享内容进行分享
        return if (autoShare == false && rsp != null) {
            Observable.just("").map {
                buildWebShareAction(rsp, activity, share_media, it)
            }
        } else {
            Observable.just("").map {
                buildRequestShareAction(activity, shareRequest, share_media, it)
            }
        }
    }
}

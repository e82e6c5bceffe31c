/*
 * Publishes an article in the background. Each local picture is resolved to a file and uploaded
 * one at a time, and the returned URLs replace the request's image list before the article itself
 * is posted. The work runs on an IO thread, and the outcome comes back on the main thread as a
 * toast plus a Boolean under the event key below. A missing file, a failed upload or a failed post
 * each end as false.
 */
package com.telrelio.modules.businesscommon.article.publish.util.publishmanager

import android.net.Uri
import com.telrelio.core.component.application.ApplicationUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.mine.business.vmanager.model.ApplyWeMediaUpLoadBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.RequestManager
import verification.UploadImageRequest
import java.io.File

/**
 * 后台发布文章：先逐张上传图片（/common/upload/image），再带着图片地址提交文章。
 * 结果以"article_publish_result"事件发出（true成功），失败时提示。
 */
class ArticlePublishManager private constructor() {

    companion object {
        const val EVENT_PUBLISH_RESULT = "article_publish_result"

        /**
         * One shared instance, created on first use under a lock; the constructor is private.
         */
        val instance: ArticlePublishManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ArticlePublishManager() }
    }

    fun publish(request: ArticlePublishRequest) {
        // Whether send returns or throws, one of the two handlers below posts exactly one result,
        // so listeners hear back once per call.
        Observable.fromCallable { send(request) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success ->
                ArenaToast.toast(if (success) "发布成功" else "发布失败")
                LiveEventBus.get<Any>(EVENT_PUBLISH_RESULT).post(success)
            }, {
                ArenaToast.toast("发布失败")
                LiveEventBus.get<Any>(EVENT_PUBLISH_RESULT).post(false)
            })
    }

    /**
     * 在后台线程上传图片并提交；任一张图片上传失败就不提交
     */
    private fun send(request: ArticlePublishRequest): Boolean {
        val urls = ArrayList<String>()
        for (image in request.images) {
            val path = if (image.startsWith("file:")) Uri.parse(image).path else image
            // A content: URI has no file path, so its bytes go to a cache copy; a failed copy or a
            // null path aborts the whole publish.
            val file = if (image.startsWith("content:")) cacheCopy(Uri.parse(image)) ?: return false else File(path ?: return false)
            if (!file.exists()) return false
            val upload = RequestManager.getInstance()
                .execute<ApplyWeMediaUpLoadBean>(UploadImageRequest("article", file), ApplyWeMediaUpLoadBean::class.java)
            val url = if (upload != null && upload.isSucceed) upload.get()?.imageUrl else null
            if (url.isNullOrEmpty()) return false
            urls.add(url)
        }
        // Swapped only after every upload has worked, so on any failure the request keeps its
        // local paths.
        request.images = urls
        val response = RequestManager.getInstance().execute<Any>(request, Any::class.java)
        return response != null && response.isSucceed
    }

    /**
     * A content URI (from the system picker) names no file, so its bytes are copied into the cache
     * for the upload.
     */
    private fun cacheCopy(uri: Uri): File? {
        // Returns null when there is no app context or the resolver opens no stream; each call
        // takes a fresh name from nanoTime.
        val context = ApplicationUtil.getGlobalContext() ?: return null
        val file = File(context.cacheDir, "publish_" + System.nanoTime())
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return null
        return file
    }
}

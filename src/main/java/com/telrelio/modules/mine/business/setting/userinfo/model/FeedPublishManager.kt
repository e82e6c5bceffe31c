/*
 * Runs feedback publishing in the background: publish queues a task and wakes a dedicated worker
 * thread, which then works through the queue one task at a time. For each task the worker fetches
 * storage credentials and compresses the images with Luban. It then uploads each image to Alibaba
 * Cloud OSS and posts the feedback with the uploaded object names. Start, progress and finish
 * events go to the main thread, where every registered PublishListener is called and a toast
 * reports the result. The queue is guarded by the instance lock, while listeners is iterated on
 * the main thread without a lock.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import app.util.SignUtils
import app.util.StringHelper
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.file.FileUtil
import com.telrelio.core.float_.toast.ArenaToast
import network.RequestManager
import java.io.File
import java.util.LinkedList

class FeedPublishManager private constructor() {

    companion object {
        private const val MSG_WHAT_START: Int = 0x0a
        private const val MSG_WHAT_PROGRESS: Int = 0x0b
        private const val MSG_WHAT_FINISH: Int = 0x0c

        private const val MSG_WHAT_DO_TASK: Int = 0x65

        /**
         * There is one shared instance, created on first access under a lock; creating it also
         * starts the worker thread.
         */
        val instance: FeedPublishManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FeedPublishManager()
        }
    }

    @SuppressLint("HandlerLeak")
    private val mainThreadHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_WHAT_START -> {
                    for (listener in listeners) {
                        listener.onStart()
                    }
                }
                MSG_WHAT_PROGRESS -> {
                    // A missing or non-Float payload is treated as 0 progress.
                    val progress = (msg.obj as? Float) ?: 0f
                    for (listener in listeners) {
                        listener.onProgress(progress)
                    }
                }
                MSG_WHAT_FINISH -> {
                    // A missing payload counts as success; notifyFinished always sends a Boolean,
                    // so this class never relies on the default.
                    val success = (msg.obj as? Boolean) ?: true
                    if (success) {
                        ArenaToast.toast("保存成功")
                    } else {
                        ArenaToast.toast("保存失败")
                    }
                    for (listener in listeners) {
                        listener.onFinish(success)
                    }
                }
            }
        }
    }

    private val workerThread: HandlerThread = HandlerThread("FeedPublishManager")

    private val workerHandler: Handler

    /**
     * The thread must be started before its looper is read, because getLooper returns null for a
     * thread that has not started.
     */
    init {
        workerThread.start()
        workerHandler = object : Handler(workerThread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Each DO_TASK message works through the whole queue, so a wake-up sent while that
                // run is still going finds the queue empty and returns at once.
                if (msg.what == MSG_WHAT_DO_TASK) {
                    processTasks()
                }
            }
        }
    }

    /**
     * These listeners are called on the main thread; FeedPublishLifecycleObserver removes its
     * listener on destroy.
     */
    internal val listeners: ArrayList<PublishListener> = ArrayList()
    /**
     * This is a FIFO of pending tasks, accessed only through the synchronized enqueue and
     * pollTask, because publish runs on the caller's thread and processTasks runs on the worker.
     */
    private val taskQueue: LinkedList<FeedPublishTask> = LinkedList()

    // Bytes of the files already uploaded for the current task
    private var uploadBytes: Long = 0

    /**
     * This returns at once; the task is queued before the wake-up message is sent, so the worker
     * finds it.
     */
    fun publish(context: Context?, task: FeedPublishTask) {
        enqueue(task)
        workerHandler.sendEmptyMessage(MSG_WHAT_DO_TASK)
    }

    @Synchronized
    private fun enqueue(task: FeedPublishTask) {
        taskQueue.offer(task)
    }

    @Synchronized
    private fun setUploadState(state: UploadState?) {

    }

    /**
     * This runs on the worker thread. For each task it sends start, uploads, then sends finish; an
     * exception from uploadTask leaves success false, so a thrown failure is reported like a
     * returned one.
     */
    private fun processTasks() {
        var task = pollTask()
        while (task != null) {
            notifyStart()
            var success = false
            try {
                val state = UploadState()
                setUploadState(state)
                success = uploadTask(task, state)
            } catch (e: Exception) {

            } finally {
                setUploadState(null)
            }
            notifyFinished(success)
            task = pollTask()
        }
    }

    @Synchronized
    private fun pollTask(): FeedPublishTask? {
        // Returning null on an empty queue is what ends the loop in processTasks.
        return if (taskQueue.isNotEmpty()) taskQueue.removeFirst() else null
    }

    private fun notifyFinished(success: Boolean) {
        mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(MSG_WHAT_FINISH, success))
    }

    private fun notifyStart() {
        mainThreadHandler.sendEmptyMessage(MSG_WHAT_START)
    }

    private fun notifyProgress(progress: Float) {
        mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(MSG_WHAT_PROGRESS, progress))
    }

    private fun uploadTask(task: FeedPublishTask, state: UploadState): Boolean {
        // This is a blocking call on the worker thread; a null response, or one for which b() is
        // false, fails the task before any image work.
        val ossResp: FeedBackPublishOssResp? = RequestManager.getInstance().syncRequest(OssConfigRequest(), FeedBackPublishOssResp::class.java)?.let {
            if (it.b()) {
                it.get()
            } else {
                null
            }
        }
        if (ossResp == null) {
            return false
        }

        //上传图片
        val rawImgs = task.getImagePaths()
        val upImgs: ArrayList<String> = ArrayList()
        if (!rawImgs.isNullOrEmpty()) {
            val tempFile = File(FileUtil.TEMP_PIC_PATH)
            if (!tempFile.exists()) {
                tempFile.mkdirs()
            }
            // The get() call compresses synchronously into TEMP_PIC_PATH; ignoreBy(200) leaves
            // files below that size threshold uncompressed.
            val luBanItems: MutableList<File>? = top.zibin.luban.Luban.with(ApplicationUtil.getGlobalContext())
                .ignoreBy(200).setTargetDir(FileUtil.TEMP_PIC_PATH)
                .load(rawImgs)
                .get()
            // A null result or a count mismatch aborts, so every upload below stands for one of
            // the original images.
            if (rawImgs.size != luBanItems?.size) {
                return false
            }

            val context = ApplicationUtil.getGlobalContext()
            if (context == null) {
                return false
            }
            val credentials = ossResp.credentials
            // One STS credential provider, built from the server-issued keys, is shared by every
            // upload in this task.
            val credential = com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider(
                credentials?.accessKeyId,
                credentials?.accessKeySecret,
                credentials?.securityToken
            )

            // The sum of the compressed file sizes is the denominator for overall progress.
            var totalBytes: Float = 0f
            luBanItems?.forEach { totalBytes += it.length().toFloat() }

            // uploadBytes counts the bytes of finished files; it is reset for each task so
            // progress starts from 0.
            uploadBytes = 0

            luBanItems?.forEach {
                val extension = StringHelper.extensionOrDefault(it.absolutePath)
                // Each object key is the server path, then the file's hex MD5, then its extension,
                // so identical image contents map to the same key.
                val md5 = SignUtils.toHex(SignUtils.digestFile(it.absolutePath))
                val upName: String = ossResp.path + "/" + md5 + extension
                // A new client is made for each file, all using the same endpoint and credentials.
                val oss = com.alibaba.sdk.android.oss.OSSClient(context, ossResp.endPoint, credential)
                val putObjectRequest = com.alibaba.sdk.android.oss.model.PutObjectRequest(
                    ossResp.bucketName,
                    upName,
                    it.absolutePath
                )
                // Overall fraction = bytes of finished files plus bytes sent of this file, over
                // totalBytes; e.g. files of 100 and 300 bytes with 150 of the second sent give
                // (100+150)/400 = 0.625.
                putObjectRequest.setProgressCallback { request, currentSize, totalSize ->
                    val progress = (uploadBytes + currentSize).toFloat() / totalBytes
                    state.update(progress)
                    notifyProgress(progress)
                }
                try {
                    // putObject blocks until it completes; only a 200 status records the name, and
                    // if it throws, the name is not added and the loop moves on.
                    val putResult = oss.putObject(putObjectRequest)
                    if (putResult.statusCode == 200) {
                        upImgs.add(upName)
                    }
                } catch (e: Exception) {

                }
                // The file is counted whether or not its upload succeeded, so progress for later
                // files starts after this one.
                uploadBytes += it.length()
            }
        }

        // A null image list gives null here, which never equals upImgs.size, so the task fails; an
        // empty list passes as 0 == 0. Any failed upload also ends the task here.
        if (rawImgs?.size != upImgs.size) {
            return false
        }

        //上传反馈
        val feedbackRequest: FeedbackRequest = FeedbackRequest(
            task.getType(),
            task.getContent(),
            task.getContact(),
            upImgs
        )
        // The body type is Any, so only b() on the result decides success, and a null result
        // counts as failure.
        val feedBackRes = RequestManager.getInstance().syncRequest(feedbackRequest, Any::class.java)
        return feedBackRes?.b() ?: false
    }

}

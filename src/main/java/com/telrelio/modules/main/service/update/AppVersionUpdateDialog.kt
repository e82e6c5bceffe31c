/*
 * Shows the update prompt and starts the APK download through the system DownloadManager. onCreate
 * inflates the layout, and setupViews chooses the visible controls from the downloaded and
 * dismissable flags and wires the two buttons. One button starts a hidden Wi-Fi-only download. The
 * other starts a download with a visible notification or, when the file already exists, posts its
 * name on the download_apk_finish event. Each download is polled every 200 ms, and the fraction
 * goes both to the progress bar and to AppVersionCheckHelper.downloadProgress, which the buttons
 * read before enqueuing; the PushPopup methods let a popup queue show the dialog and hear of its
 * dismissal.
 */
package com.telrelio.modules.main.service.update

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.dialog.PopupFinishListener
import app.dialog.PushPopup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telrelio.core.component.application.ApplicationUtil
import com.telrelio.core.file.FileUtil
import com.telrelio.core.view.click.setIntervalClickListener
import com.telrelio.modules.R
import com.telrelio.modules.main.service.model.AppVersionInfo
import com.yanzhenjie.nohttp.m_2
import common.Tuple1
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * Built as not cancelable with no cancel listener; setupViews later turns cancelable on.
 */
class AppVersionUpdateDialog(
    mContext: Activity,
    private val dismissable: Boolean,
    appInfo: AppVersionInfo,
    private val downloaded: Boolean,//已经下载过了，提示立即安装
) : AlertDialog(mContext, false, null), PushPopup {

    private val activity: Activity = mContext //上下文
    private val versionInfo: AppVersionInfo = appInfo
    private var downloadSubscription: Disposable? = null //下载进度修改任务的订阅
    /**
     * Notified on every dismiss so a popup queue can move on; dismiss2 clears it.
     */
    private var referQueue: PopupFinishListener? = null

    companion object {
        /**
         * 禁止返回键
         */
        private fun isBackKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
            return when (i) {
                KeyEvent.KEYCODE_BACK -> //返回键
                    true

                else -> false
            }
        }

        /**
         * 查询下载进度
         */
        private fun queryDownloadProgress(downloadId: Long, tick: Long): Tuple1<Float> {
            val query = android.app.DownloadManager.Query()
            // 这个ID是在调用enqueue方法接口时，返回的ID值
            query.setFilterById(downloadId)
            val appContext = ApplicationUtil.getGlobalContext()
            val downloadService = appContext?.getSystemService(Context.DOWNLOAD_SERVICE)
            val service = downloadService as? android.app.DownloadManager

            var progress: Float = 0f
            service?.query(query)?.let { cursor ->
                try {
                    if (cursor.moveToFirst()) {
                        val downloaded = cursor.getInt(cursor.getColumnIndex("bytes_so_far"))
                        val total = cursor.getInt(cursor.getColumnIndex("total_size"))
                        if (total > 0) {
                            progress = downloaded.toFloat() / total.toFloat()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor.close()
                }
            }
            return Tuple1<Float>(progress)
        }

        /**
         * 更新进度条
         */
        private fun updateProgressBar(dialog: AppVersionUpdateDialog, progress: Tuple1<Float>) {
            val value: Float? = progress.value
            if (value != null && value > 0) {
                val percent = (value * 100).toInt()
                dialog.findViewById<ProgressBar>(R.id.appUpdateProgressBar)?.setProgress((value * 100).toInt())
                AppVersionCheckHelper.downloadProgress = percent
            }
        }
    }

    /**
     * 静默开始下载
     */
    private fun startBackgroundDownload() {
        val fileName = "${versionInfo.versionCode}.apk"
        try {
            val oldFile = File(FileUtil.LOCAL_PATH, fileName)
            if (oldFile.exists()) {
                oldFile.delete()
            }
            val request = android.app.DownloadManager.Request(Uri.parse(versionInfo.appUrl))
            request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_HIDDEN)//设置在任务栏中隐藏通知
            request.setAllowedNetworkTypes(android.app.DownloadManager.Request.NETWORK_WIFI)
            request.setDestinationInExternalFilesDir(activity, "", fileName)
            val trackDownloadId =
                (activity.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager).enqueue(request)
            trackDownloadProgress(trackDownloadId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化界面控件的一些显示
     */
    private fun setupViews() {
        // A non-dismissable dialog is held open by blocking outside touches and the back key
        // below, not by this flag.
        this.setCancelable(true)
        findViewById<TextView>(R.id.appVersionNewTitle).text = "最新版本：${versionInfo.versionName}"
        findViewById<TextView>(R.id.appVersionTipContent).text = versionInfo.description

        findViewById<TextView>(R.id.appVersionToUpdate).text = if (downloaded) {
            "立即安装(已下载)"
        } else {
            "后台更新"
        }

        //如果不能消失
        if (!dismissable) {
            setCanceledOnTouchOutside(false)
            setOnKeyListener { di, i, event -> isBackKey(di, i, event) } //set disable
        }

        // If already downloaded, the cancel button, spacer and bar are hidden. If dismissable and
        // not yet downloaded, the cancel button shows with no bar. If forced and not downloaded,
        // the cancel button is hidden and the bar shows, since that dialog stays open during the
        // download.
        if (downloaded) {//已下载
            findViewById<View>(R.id.appBlankView).visibility = View.GONE
            findViewById<TextView>(R.id.appVersionCancel).visibility = View.GONE
            findViewById<ProgressBar>(R.id.appUpdateProgressBar).visibility = View.GONE
        } else if (dismissable) {//没下载
            findViewById<TextView>(R.id.appVersionCancel).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.appUpdateProgressBar).visibility = View.GONE
        } else {
            findViewById<View>(R.id.appBlankView).visibility = View.GONE
            findViewById<TextView>(R.id.appVersionCancel).visibility = View.GONE
            findViewById<ProgressBar>(R.id.appUpdateProgressBar).visibility = View.VISIBLE
        }

        //后台更新
        findViewById<TextView>(R.id.appVersionCancel).setIntervalClickListener {
            if (AppVersionCheckHelper.downloadProgress < 0) {
                LiveEventBus.get<Any>("download_apk_background").post(1)
                this.startBackgroundDownload()
            }
            dismiss()
        }

        //立即更新
        findViewById<TextView>(R.id.appVersionToUpdate).setIntervalClickListener {
            if (downloaded) {//已经下载好了，发送下载完成事件
                if (dismissable) {
                    dismiss()
                }
                LiveEventBus.get<Any>("download_apk_finish").post("${versionInfo.versionCode}.apk")
            } else {
                LiveEventBus.get<Any>("download_apk_background").post(0)
                AppVersionCheckHelper.backgroundDownloading = true
                //防止多次点击，开启多个任务
                if (AppVersionCheckHelper.downloadProgress < 0) {
                    this.startVisibleDownload()
                }
                if (dismissable) {
                    dismiss()//取消按钮存在，就消失
                } else {
                    findViewById<TextView>(R.id.appVersionToUpdate).text = "正在下载..."
                    findViewById<TextView>(R.id.appVersionToUpdate).isEnabled = false
                }
            }
        }
    }

    @SuppressLint("Range")
    private fun trackDownloadProgress(downloadId: Long) {
        val self = this
        downloadSubscription = Flowable.interval(200, TimeUnit.MILLISECONDS)
            .map {
                queryDownloadProgress(downloadId, it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateProgressBar(self, it)
                val value: Float? = it.value
                if (value != null && value >= 1f) {
                    downloadSubscription?.dispose()
                }
            }
    }

    /**
     * 前台开始下载
     */
    private fun startVisibleDownload() {
        val fileName = "${versionInfo.versionCode}.apk"
        try {
            val oldFile = File(FileUtil.LOCAL_PATH, fileName)
            if (oldFile.exists()) {
                oldFile.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val request = android.app.DownloadManager.Request(Uri.parse(versionInfo.appUrl))
        request.setTitle("示例应用")
        request.setDescription("新版示例应用正在下载...")

        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE)//设置在任务栏中显示通知
        request.setDestinationInExternalFilesDir(activity, "", fileName)

        val trackDownloadId =
            (activity.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager).enqueue(request)
        trackDownloadProgress(trackDownloadId)
    }


    /**
     * Empty, so a hide request from the popup queue leaves this dialog as it is.
     */
    override fun hide2() {
    }

    /**
     * The anchor view is ignored.
     */
    override fun show2(anchorView: View) {
        show()
    }

    override fun setFinishListener(referQueue: PopupFinishListener) {
        this.referQueue = referQueue
    }

    override fun isShowing2(): Boolean {
        return isShowing
    }

    /**
     * The finish listener is told only after the window is gone.
     */
    override fun dismiss() {
        super.dismiss()
        m_2.d().b(this)
        referQueue?.onPopupFinished(this)
    }

    /**
     * Does not close the dialog; it only stops later dismissals from reaching the listener.
     */
    override fun dismiss2() {//不再回调
        referQueue = null
    }

    /**
     * The window background is cleared so the layout draws its own. setupViews must run after
     * setContentView, because its findViewById calls need the inflated views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window?.setBackgroundDrawable(null)

        val contentView = LayoutInflater.from(activity).inflate(R.layout.main_act_app_update, null)
        setContentView(contentView)
        setupViews()
    }

}

/*
 * Base for actions that share model through the Umeng social SDK to the platform a subclass names
 * in getShareMedia. execute builds a ShareAction on the io scheduler via ShareHelper, then starts
 * it on the main thread. The host's loading dialog stays up until the stream completes or fails.
 * Unlike the other actions it never calls dismiss, so the panel stays open.
 */
package com.telrelio.modules.platform.share.funcs

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.schedulers.Schedulers
import com.telrelio.core.float_.toast.ArenaToast
import com.telrelio.modules.platform.share.model.BaseShareResponse
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import network.RequestManager
import util.rx.DisposableUtil
import app.share.ShareHelper

/**
 * @description: baseshare
 */
abstract class UmengShareFunc(
    private var activity: AppCompatActivity?,
    private var model: BaseShareResponse
) : ShareFunc() {

    /**
     * Holds the running build so a repeated execute or release can dispose it.
     */
    private var disposable: Disposable? = null

    override fun release() {
        DisposableUtil.dispose(disposable)
        RequestManager.getInstance().cancel(this)
        activity = null
    }

    override fun execute() {
        share(getShareMedia())
    }

    private fun share(shareMedia: SHARE_MEDIA) {
        // Disposing first means a second tap discards an earlier build that has not finished.
        DisposableUtil.dispose(disposable)
        host?.setLoading(true)
        disposable = ShareHelper.buildShareObservable(activity, shareMedia, null, false, model)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::startShare, ::onShareError, ::onShareFinished)
    }


    /**
     * A null pair or a null ShareAction shares nothing; loading still ends through
     * onShareFinished.
     */
    private fun startShare(pair: Pair<*, ShareAction?>?) {
        pair?.second?.setCallback(object : UMShareListener {
            override fun onStart(p0: SHARE_MEDIA?) {
                ArenaToast.toast("开始分享")
            }

            override fun onResult(p0: SHARE_MEDIA?) {
                ArenaToast.toast("onResult")
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                ArenaToast.toast("onError")
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
                ArenaToast.toast("onCancel")
            }

        })?.share()
    }

    private fun onShareFinished() {
        host?.setLoading(false)
    }

    /**
     * Rx delivers either this or onShareFinished, not both, so each path hides the loading dialog
     * itself.
     */
    private fun onShareError(t: Throwable?) {
        host?.setLoading(false)
        ArenaToast.toast("分享失败")
    }

    abstract fun getShareMedia(): SHARE_MEDIA
}

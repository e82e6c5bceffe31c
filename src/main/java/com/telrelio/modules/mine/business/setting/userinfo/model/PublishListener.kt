/*
 * Callbacks for publish start, the overall progress fraction and the final outcome, delivered on
 * the main thread.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

interface PublishListener {

    fun onStart()
    fun onProgress(progress: Float)
    fun onFinish(success: Boolean)

}

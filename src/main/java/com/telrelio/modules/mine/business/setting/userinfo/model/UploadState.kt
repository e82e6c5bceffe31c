/*
 * Per-task upload state created by FeedPublishManager, which calls update with each overall
 * progress fraction.
 */
package com.telrelio.modules.mine.business.setting.userinfo.model

class UploadState {

    fun update(percent: Float) {
    }
}

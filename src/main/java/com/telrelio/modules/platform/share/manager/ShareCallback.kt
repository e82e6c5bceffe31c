/*
 * Carries a share result's type code plus optional extras and data;
 * ShareManager.handleShareResult() reads only type.
 */
package com.telrelio.modules.platform.share.manager

/**
 * 分享回调
 */
class ShareCallback constructor(val type: Int) {

    companion object {
        /**
         * Same values as CommonWebShareModel.TYPE_WECHAT and TYPE_REPORT.
         */
        const val TYPE_WECHAT = 1
        const val TYPE_REPORT = 4
    }

    private var extras : Map<String, String>?= null

    private var data: Any ?= null

    fun setExtras(extras : Map<String, String>?) {
        this.extras = extras
    }

    fun setData(data: Any?) {
        this.data = data
    }
}

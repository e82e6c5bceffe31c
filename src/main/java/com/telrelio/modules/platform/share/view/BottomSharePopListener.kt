/*
 * Callback contract for the bottom share panel: a platform pick, plus open, close and cancel
 * events that carry the panel.
 */
package com.telrelio.modules.platform.share.view

import com.umeng.socialize.bean.SHARE_MEDIA

interface BottomSharePopListener {
    /**
     * 用户点击了某个平台
     */
    fun onPlatformPicked(platform: SHARE_MEDIA)

    /**
     * 分享面板打开后调用
     */
    fun onPanelOpen(sharePop: BottomSharePop)
    /**
     * 分享面板关闭后调用
     */
    fun onPanelClose(sharePop: BottomSharePop)
    fun onPanelCancel(sharePop: BottomSharePop)
}

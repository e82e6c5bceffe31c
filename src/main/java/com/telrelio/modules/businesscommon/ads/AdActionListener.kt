package com.telrelio.modules.businesscommon.ads

/**
 * Events of an ad row. CommonAdItemVh reports a tap through onAdClick() and a close through
 * onAdClose(item); the pages override the form they name (onClick, onAdClick(item), onClose,
 * onAdClose, onAdShown), and the defaults pass each event on to those forms.
 */
interface AdActionListener {
    /**
     * 点击广告
     */
    fun onAdClick() {
        onClick()
        onAdClick(null)
    }

    fun onClick() {}

    fun onAdClick(item: AdItem?) {}

    /**
     * 关闭广告
     */
    fun onAdClose(item: AdItem?) {
        onAdClose()
        onClose(item)
    }

    fun onAdClose() {}

    fun onClose(ads: AdItem?) {}

    /**
     * 广告展示
     */
    fun onAdShown(item: AdItem?) {}
}

/*
 * Contract the share panel's owner offers its actions: closing the panel and toggling a loading
 * indicator.
 */
package com.telrelio.modules.platform.share.funcs

/**
 * @description: 一个分享面板，这里抽象分享面板持有者的接口
 */
interface ShareFuncsHost {

    fun dismissPop()

    fun setLoading(loading: Boolean)
}

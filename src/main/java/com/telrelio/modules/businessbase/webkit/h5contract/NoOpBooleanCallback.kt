/*
 * Boolean callback singleton that ignores its argument and does nothing.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

/**
 * = Des: 空Callback
 */
object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // 空实现
    }
}

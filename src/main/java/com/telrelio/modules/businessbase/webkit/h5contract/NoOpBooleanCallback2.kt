/*
 * Boolean callback singleton that ignores its argument and does nothing.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

object NoOpBooleanCallback2 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // 空实现
    }
}

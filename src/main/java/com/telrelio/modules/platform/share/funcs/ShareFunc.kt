/*
 * Base for one panel action; dismiss does nothing while host is null.
 */
package com.telrelio.modules.platform.share.funcs

/**
 * @description: 一次分享行为
 */
abstract class ShareFunc {

    var host: ShareFuncsHost? = null

    abstract fun execute()

    abstract fun release()

    protected fun dismiss() {
        host?.dismissPop()
    }
}

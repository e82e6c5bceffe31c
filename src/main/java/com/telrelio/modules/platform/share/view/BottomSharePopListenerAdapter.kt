/*
 * Implements onPanelCancel as a no-op, so subclasses need not override it.
 */
package com.telrelio.modules.platform.share.view

abstract class BottomSharePopListenerAdapter : BottomSharePopListener {
    override fun onPanelCancel(bottomSharePop: BottomSharePop) {

    }
}

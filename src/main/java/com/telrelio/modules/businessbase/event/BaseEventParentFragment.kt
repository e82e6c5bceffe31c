/*
 * Passes the parent's start and report points on to the current child page with parentPage false,
 * which leaves the child's shown flag untouched; with no child, nothing is called.
 */
package com.telrelio.modules.businessbase.event

abstract class BaseEventParentFragment : BaseEventFragment() {
    override fun onTrackStart() {
        super.onTrackStart()
        getCurrentChild()?.startEvent(false)
    }

    override fun onEventReport(duration: Long) {
        super.onEventReport(duration)
        getCurrentChild()?.flushEvent(false)
    }

    protected open fun getCurrentChild(): BaseEventChildPageFragment? {
        return null
    }
}

/*
 * Posts an empty object on the "trace_open_subscribe" LiveEventBus channel, then finishes the
 * fragment's activity.
 */
package com.telrelio.modules.match.business.matchcommon.setting

import com.jeremyliao.liveeventbus.LiveEventBus

class TraceSettingDialogAction(private val fragment: TraceSettingFragment) : () -> Unit {
    override operator fun invoke() {
        LiveEventBus.get<Any>("trace_open_subscribe").post(Any())
        // requireActivity throws if the fragment is not attached when invoked.
        fragment.requireActivity().finish()
    }
}

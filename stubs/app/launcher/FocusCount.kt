// Stands in for the OAID lookup of the device-identifier SDK (MSA/OAID) that ContentLauncher wraps; no registry serves
// that SDK, so no OAID is found: load reports only the end of loading, and InitTools falls back to ANDROID_ID.
package app.launcher

import android.content.Context

class FocusCount(private val callBack: LoadCallback) {
    fun load(context: Context) {
        callBack.onFinished()
    }
}

/*
 * Starts a load by passing the callback to a FocusCount model.
 */
package app.launcher

import android.content.Context

class ContentLauncher {

    fun load(context: Context, callBack: LoadCallback) {
        val model = FocusCount(callBack)
        model.load(context)
    }
}

// Stands in for the start-up task of an advertising SDK that InitTools dispatches (tasks.AdItem); the SDK is not in
// the tree and no registry serves it, so the task keeps its context and starts nothing.
package tasks

import android.content.Context

class AdItem(private val context: Context) : Runnable {
    override fun run() {
    }
}

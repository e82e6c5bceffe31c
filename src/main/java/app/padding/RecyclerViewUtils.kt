/*
 * Refreshes a RecyclerView's whole adapter, deferring the notify if layout is under way.
 */
package app.padding

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.refreshAdapter() {
  adapter?.let {
    // RecyclerView rejects adapter notifications during layout, so the call is posted to run
    // afterwards.
    if (isComputingLayout) {
      post {
        notifyAdapterChanged(it)
      }
    } else {
      it.notifyDataSetChanged()
    }
  }
}

private fun notifyAdapterChanged(adapter: RecyclerView.Adapter<*>) {
  adapter.notifyDataSetChanged()
}

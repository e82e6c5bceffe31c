/*
 * Shows queued PushPopup items one at a time over the activity's content view. The item shown is
 * always the queue's head. enqueue only adds an item; display starts on refresh or when the
 * showing item reports that it has finished.
 */
package com.telrelio.modules.main.service.update

import android.app.Activity
import android.view.View
import app.dialog.PopupFinishListener
import app.dialog.PushPopup
import java.util.LinkedList
import java.util.Queue

class PopupQueue(private val referAct: Activity) : PopupFinishListener {

    private val queue: Queue<PushPopup> = LinkedList()

    @Synchronized
    private fun showNextItem() {
        if (queue.isNotEmpty() && !hasActiveItem()) {
            val item = queue.peek()
            item?.show2(referAct.findViewById<View>(android.R.id.content))
        }
    }

    @Synchronized
    override fun onPopupFinished(item: PushPopup) {
        // A finish report from an item that is not the head leaves the queue unchanged, but it
        // still tries to show the head.
        if (queue.peek() == item) {
            queue.remove(item)
            item.dismiss2()
        }
        showNextItem()
    }

    @Synchronized
    fun enqueue(child: PushPopup) {
        child.setFinishListener(this)
        queue.offer(child)
    }

    @Synchronized
    fun refresh() {
        showNextItem()
    }

    fun hasActiveItem(): Boolean = queue.any { it.isShowing2() }
}

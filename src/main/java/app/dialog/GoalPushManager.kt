/*
 * Keeps two FIFO queues of goal notices: GoalChange tasks shown through GoalPushShow, and
 * PushPopup items shown over the host activity's content view. Each show step first checks the
 * host (the activity, or else the fragment's activity), the screen and the settings, and drops its
 * whole queue when showing is not allowed. After a task is shown, or a popup reports that it
 * finished, scheduleNext is called. The base version throws, so a subclass must override it. The
 * methods that change the queues are synchronized on the manager.
 */
package app.dialog

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.telrelio.core.component.activity.BaseActivity
import com.telrelio.core.component.activity.GlobalActivityMonitorDelegate
import com.telrelio.core.component.fragment.BaseFragment
import com.telrelio.core.global.DeviceInfoState
import com.telrelio.modules.match.business.matchcommon.setting.MatchSettingManager
import com.telrelio.modules.match.business.soccer.manager.GoalChange
import com.telrelio.modules.match.business.soccer.view.GoalPushShow
import com.telrelio.modules.platform.push.manager.PushSettingManager
import java.util.LinkedList
import java.util.Queue

open class GoalPushManager : PopupFinishListener {

    // 当前提示
    private val popups: Queue<PushPopup> = LinkedList()

    // 待执行任务
    private val tasks: Queue<GoalChange> = LinkedList()

    private var fragment: Fragment? = null
    private var activity: Activity? = null

    /**
     * A host counts as dead once it is finishing or destroyed.
     */
    private fun Activity.isActivityDead(): Boolean {
        return isFinishing || isDestroyed
    }

    @Synchronized
    override fun onPopupFinished(item: PushPopup) {
        // Only the head popup is removed and dismissed, since a report from any other popup leaves
        // the queue as it is, but scheduleNext runs in both cases.
        if (popups.peek() == item) {
            popups.remove(item)
            item.dismiss()
        }
        scheduleNext()
    }


    constructor(fragment: Fragment?){
        this.fragment = fragment
    }


    /**
     * 插入任务
     */
    @Synchronized
    fun enqueueTask(task: GoalChange) {
        tasks.offer(task)
    }

    /**
     * 清空提示
     */
    @Synchronized
    fun clearPopups() {
        // The head is the popup that showPopup put on screen, and it is hidden after the clear,
        // not dismissed.
        val item = popups.peek()
        popups.clear()
        item?.hide()
    }


    /**
     * 提示下一个提示
     */
    @Synchronized
    fun showNextTask() {
        val isScreenOff = DeviceInfoState.isScreenOff()
        var paused = false
        if (activity != null) {
            // A host that is not a BaseActivity (or a BaseFragment below) counts as paused.
            paused = (activity as? BaseActivity)?.isOnStop() ?: true
        } else if (fragment != null) {
            paused = (fragment as? BaseFragment)?.unVisible() ?: true
        }
        var context = activity
        if (context == null) {
            context = fragment?.activity
        }
        // When no activity can be reached, dead is true and the queued tasks are dropped.
        val dead = context?.isActivityDead() ?: true
        if (dead || isScreenOff) {
            tasks.clear()
            return
        }

        if (!GlobalActivityMonitorDelegate.getInstance().hasActiveActivity()) {
            tasks.clear()
            return
        }
        val mode = MatchSettingManager.getInstance().soccerSetting
        // With displayRange 0, a paused host drops the tasks; any other value, or a null setting,
        // lets them show while paused.
        if (mode?.displayRange == 0 && paused) {
            tasks.clear()
            return
        }
        // Only one task is shown per call. It is removed once GoalPushShow is built, and the next
        // step is requested 4500 ms later, so three queued tasks appear about 4.5 s apart.
        if (!tasks.isEmpty()) {
            val task = tasks.peek()
            task?.let {
                GoalPushShow(it)

                tasks.remove(task)

                scheduleNext(4500L)
            }
        }
    }


    /**
     * 显示提示
     */
    @Synchronized
    protected fun showPopup() {
        val isScreenOff = DeviceInfoState.isScreenOff()

        var paused = false
        if (activity != null) {
            paused = (activity as? BaseActivity)?.isOnStop() ?: true
        } else if (fragment != null) {
            paused = (fragment as? BaseFragment)?.unVisible() ?: true
        }

        // Unlike showNextTask, popups are blocked by any paused host and by goal push being turned
        // off.
        val closed = !PushSettingManager.getInstance().isGoalPushEnabled

        var context = activity
        if (context == null) {
            context = fragment?.activity
        }
        val dead = context?.isActivityDead() ?: true

        if (dead  || isScreenOff || paused || closed) {
            // 如果activity不存在或者是息屏或者activity已经不可见则不弹窗进球
            popups.clear()
            return
        }

        if (!popups.isEmpty()) {
            val popup = popups.peek()
            popup?.let {
                // context is non-null here because dead is false. The head stays queued while
                // shown and leaves only through onPopupFinished.
                val dialog = context!!.findViewById<View>(android.R.id.content)
                popup.show(dialog)
            }
        }
    }

    /**
     * The default delay is 1500 ms.
     */
    protected open fun scheduleNext(delay: Long = 1500) {
         throw  NullPointerException()
    }

    fun hasPendingTasks(): Boolean {
        return !tasks.isEmpty()
    }

    fun hasPopups(): Boolean {
        return !popups.isEmpty()
    }
}

/*
 * Runs on the given looper, and every message, whatever its contents, shows the delayer's next
 * task.
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * GoalPushDelayer 的定时消息：到点后弹出下一个进球提示
 */
class GoalPushHandler(private val delayer: GoalPushDelayer, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        delayer.showNextTask()
    }
}

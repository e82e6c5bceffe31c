package dispatcher

import android.os.Handler
import android.os.Looper

/**
 * Runs tasks on the main thread after the work in progress, so a task may start activities and
 * touch views.
 */
object TaskDispatcher {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun execute(task: Runnable) {
        mainHandler.post(task)
    }

    fun dispatch(task: Runnable) {
        execute(task)
    }
}

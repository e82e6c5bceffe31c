package mainthread

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * RxAndroid's main-thread scheduler, under each name that the app's files call.
 */
object MainThreadScheduler {
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun main(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun get(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun getScheduler(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}

package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * RxJava 2's IO scheduler for blocking work such as requests, under each name that the app's files call;
 * computation() is RxJava's computation scheduler.
 */
object IoScheduler {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun get(): Scheduler = Schedulers.io()

    @JvmStatic
    fun scheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun getScheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun background(): Scheduler = Schedulers.io()

    @JvmStatic
    fun network(): Scheduler = Schedulers.io()

    @JvmStatic
    fun b(): Scheduler = Schedulers.io()

    @JvmStatic
    fun computation(): Scheduler = Schedulers.computation()
}

package reactive

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

/**
 * Starts the Flowable chains that run requests: one item (just, of) or a timer tick (interval), which the callers map to
 * a blocking request on the IO scheduler. A Flowable, so that polling chains can drop ticks with onBackpressureDrop.
 */
object RxRequestChain {
    @JvmStatic
    fun <T : Any> just(item: T): Flowable<T> = Flowable.just(item)

    @JvmStatic
    fun <T : Any> of(item: T): Flowable<T> = Flowable.just(item)

    @JvmStatic
    fun interval(initialDelay: Long, period: Long, unit: TimeUnit): Flowable<Long> =
        Flowable.interval(initialDelay, period, unit)

    @JvmStatic
    fun interval(period: Long, unit: TimeUnit): Flowable<Long> = Flowable.interval(period, unit)
}

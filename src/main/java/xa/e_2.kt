package xa

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The short-named RxJava 2 Observable that some files chain: k (just), j (interval), y/z/B/C (zip of 2, 3, 5 or 6
 * sources), l (map), d (flatMap), v (take), u (subscribeOn), m (observeOn) and o/p/q/r (subscribe with nothing; onNext; onNext
 * and onError; onNext, onError and onComplete). It wraps an io.reactivex.Observable and is itself an ObservableSource.
 */
class e_2<T> private constructor(private val source: Observable<T>) : ObservableSource<T> {

    override fun subscribe(observer: Observer<in T>) {
        source.subscribe(observer)
    }

    fun <R> l(mapper: (T) -> R): e_2<R> = e_2(source.map { mapper(it) })

    fun <R> d(mapper: (T) -> ObservableSource<out R>): e_2<R> = e_2(source.flatMap { mapper(it) })

    fun v(count: Long): e_2<T> = e_2(source.take(count))

    fun u(scheduler: Scheduler): e_2<T> = e_2(source.subscribeOn(scheduler))

    fun m(scheduler: Scheduler): e_2<T> = e_2(source.observeOn(scheduler))

    fun o(): Disposable = source.subscribe()

    fun p(onNext: (T) -> Unit): Disposable = source.subscribe { onNext(it) }

    fun q(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        source.subscribe({ onNext(it) }, { onError(it) })

    fun r(onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
        source.subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

    companion object {
        @JvmStatic
        fun <T> k(item: T): e_2<T> = e_2(Observable.just(item))

        @JvmStatic
        fun j(period: Long, unit: TimeUnit): e_2<Long> = e_2(Observable.interval(period, unit))

        @JvmStatic
        fun <T1, T2, R : Any> y(s1: e_2<T1>, s2: e_2<T2>, zipper: (T1, T2) -> R): e_2<R> =
            e_2(Observable.zip(s1.source, s2.source) { a, b -> zipper(a, b) })

        @JvmStatic
        fun <T1, T2, T3, R : Any> z(s1: e_2<T1>, s2: e_2<T2>, s3: e_2<T3>, zipper: (T1, T2, T3) -> R): e_2<R> =
            e_2(Observable.zip(s1.source, s2.source, s3.source) { a, b, c -> zipper(a, b, c) })

        @JvmStatic
        fun <T1, T2, T3, T4, T5, R : Any> B(
            s1: e_2<T1>, s2: e_2<T2>, s3: e_2<T3>, s4: e_2<T4>, s5: e_2<T5>,
            zipper: (T1, T2, T3, T4, T5) -> R,
        ): e_2<R> = e_2(
            Observable.zip(s1.source, s2.source, s3.source, s4.source, s5.source) { a, b, c, d, e ->
                zipper(a, b, c, d, e)
            }
        )

        @JvmStatic
        fun <T1, T2, T3, T4, T5, T6, R : Any> C(
            s1: e_2<T1>, s2: e_2<T2>, s3: e_2<T3>, s4: e_2<T4>, s5: e_2<T5>, s6: e_2<T6>,
            zipper: (T1, T2, T3, T4, T5, T6) -> R,
        ): e_2<R> = e_2(
            Observable.zip(s1.source, s2.source, s3.source, s4.source, s5.source, s6.source) { a, b, c, d, e, f ->
                zipper(a, b, c, d, e, f)
            }
        )
    }
}

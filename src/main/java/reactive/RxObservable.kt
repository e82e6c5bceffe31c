package reactive

import io.reactivex.Observable

/**
 * The app's name for RxJava 2's Observable (RxObservable.just, zip, interval, combineLatest and the operators).
 */
typealias RxObservable<T> = Observable<T>

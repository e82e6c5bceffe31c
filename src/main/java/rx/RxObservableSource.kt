package rx

import io.reactivex.ObservableSource

/**
 * The app's name for RxJava 2's ObservableSource, what a flatMap step returns.
 */
typealias RxObservableSource<T> = ObservableSource<T>

package util.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

object DisposableUtil {
    /**
     * Null or already disposed input is ignored, so repeated calls do nothing.
     */
    fun dispose(disposable: Disposable?) {
        if (disposable == null) {
            return
        }
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * Disposes every subscription held so far; the container stays usable for later adds.
     */
    fun release(disposables: CompositeDisposable?) {
        disposables?.clear()
    }
}

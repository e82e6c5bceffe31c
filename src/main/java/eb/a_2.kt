package eb

import io.reactivex.plugins.RxJavaPlugins

/**
 * The short name under which InitTools sets RxJava 2's global error handler (eb.a_2.s): errors that no subscriber
 * takes go to the handler.
 */
object a_2 {
    @JvmStatic
    fun s(handler: (Throwable) -> Unit) {
        RxJavaPlugins.setErrorHandler { handler(it) }
    }
}

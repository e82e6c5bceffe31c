/*
 * Callback for a load: one hook receives string content, another signals completion.
 */
package app.launcher

interface LoadCallback {
    fun onSuccess(content: String)
    fun onFinished()
}

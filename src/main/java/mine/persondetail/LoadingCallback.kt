/*
 * Callback contract for reporting refresh state and whether a load succeeded or failed.
 */
package mine.persondetail

interface LoadingCallback {
    fun setRefreshing(refreshing: Boolean)

    fun onLoadSuccess()

    fun onLoadFailed()
}

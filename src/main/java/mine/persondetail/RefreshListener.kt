/*
 * Single-method listener notified whenever a refresh is requested.
 */
package mine.persondetail

interface RefreshListener {
    fun onRefresh()
}

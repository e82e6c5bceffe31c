/*
 * Callback interface with one method that receives the new boolean checked state when it changes.
 */
package matchfilter

interface FilterAllListener {
    fun onCheckChanged(checked: Boolean)
}

/*
 * Supplies a process-wide default limit, 200, through getLimit.
 */
package app.settings

object DefaultLimits {

    private var limit: Int = 200

    fun getLimit():Int{
        return limit
    }
}

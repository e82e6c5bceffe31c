// Stand-in for BadgeView (q.rorbin.badgeview), which no registry serves: the dp/px helper the
// project calls.
package q.rorbin.badgeview

import android.content.Context
import android.content.res.Resources

object DisplayUtil {

    /**
     * Rounds to the nearest pixel. A null context falls back to the system display metrics.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }
}

package l4

import android.content.Context
import android.net.Uri
import n4.RouteRequest

/**
 * A request that carries typed extras besides its link. The extras bundle for the page is kept
 * under [INTENT_EXTRA].
 */
open class ExtrasRouteRequest(context: Context, uri: Uri) : RouteRequest(context, uri) {

    private val extras = HashMap<String, Any?>()

    fun putExtra(key: String, value: Any?) {
        extras[key] = value
    }

    /**
     * The extra stored under key, or defaultValue when there is none or it is of another type.
     */
    fun <T> getExtra(type: Class<T>, key: String, defaultValue: T?): T? {
        val value = extras[key]
        return if (type.isInstance(value)) type.cast(value) else defaultValue
    }

    companion object {
        /** Key of the Bundle that becomes the started page's intent extras. */
        const val INTENT_EXTRA = "com.sankuai.waimai.router.activity.intent_extra"
    }
}

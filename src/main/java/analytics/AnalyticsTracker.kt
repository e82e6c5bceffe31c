package analytics

import android.util.Log

/**
 * The app's event tracker. initialize (also init, setup) records the channel and build flags; each event (onEvent,
 * trackEvent, track, report, reportAnnotatedEvent) is logged with its properties once tracking is initialised, and
 * dropped before that, as the privacy consent requires. instance and StatsReporterInstance are the names under which
 * some files reach the same tracker.
 */
object AnalyticsTracker {

    private const val TAG = "AnalyticsTracker"

    @Volatile
    private var initialized = false
    private var channel: String? = null
    private var isRelease = false
    private var fileProvider: String? = null

    @JvmStatic
    val instance: AnalyticsTracker
        get() = this

    @JvmStatic
    fun initialize(channel: String?, isRelease: Boolean, fileProvider: String?) {
        this.channel = channel
        this.isRelease = isRelease
        this.fileProvider = fileProvider
        initialized = true
    }

    @JvmStatic
    fun init(channel: String?, isRelease: Boolean, fileProvider: String?) = initialize(channel, isRelease, fileProvider)

    @JvmStatic
    fun setup(channel: String?, isRelease: Boolean, fileProvider: String?) = initialize(channel, isRelease, fileProvider)

    @JvmStatic
    fun trackEvent(eventId: String, properties: Map<String, Any?>?) {
        if (!initialized) return
        Log.i(TAG, "event $eventId channel=$channel ${properties ?: emptyMap<String, Any>()}")
    }

    @JvmStatic
    fun onEvent(eventId: String, properties: Map<String, *>?) = trackEvent(eventId, properties)

    @JvmStatic
    fun track(eventId: String, properties: Map<String, *>?) = trackEvent(eventId, properties)

    @JvmStatic
    fun report(eventId: String, properties: Map<String, *>?) = trackEvent(eventId, properties)

    /** A timed event: the page's event id and name with the seconds it was shown. */
    @JvmStatic
    fun report(eventId: String?, eventName: String?, duration: Long, properties: Map<String, *>?) {
        if (!initialized) return
        Log.i(TAG, "event $eventId ($eventName) duration=${duration}s channel=$channel ${properties ?: emptyMap<String, Any>()}")
    }

    @JvmStatic
    fun reportAnnotatedEvent(eventId: String, properties: Map<String, *>?) = trackEvent(eventId, properties)

    object StatsReporterInstance {
        @JvmStatic
        fun onEvent(eventId: String, properties: Map<String, *>?) = trackEvent(eventId, properties)

        @JvmStatic
        fun trackEvent(eventId: String, properties: Map<String, *>?) = AnalyticsTracker.trackEvent(eventId, properties)
    }
}

package eventbus

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Watches the media store for a new screenshot while an article page listens, and tells the page's
 * listeners (they then offer to share the article). stopListen and removeAll drop the listeners
 * that the given page added; watching stops with the last one.
 */
class EventBusHelper private constructor() {

    interface LoginStateListener {
        /** state is the path of the new screenshot. */
        fun onStateChanged(state: String?)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = ArrayList<Pair<Context, LoginStateListener>>()
    private var resolver: ContentResolver? = null
    private var observer: ContentObserver? = null
    private var lastShot: String? = null

    fun startListen(context: Context, onScreenshot: () -> Unit) {
        addStateListener(context, object : LoginStateListener {
            override fun onStateChanged(state: String?) {
                onScreenshot()
            }
        })
    }

    fun addStateListener(context: Context, listener: LoginStateListener) {
        listeners.add(context to listener)
        if (observer != null) return
        val contentResolver = context.applicationContext.contentResolver
        val imageObserver = object : ContentObserver(mainHandler) {
            override fun onChange(selfChange: Boolean) {
                checkNewScreenshot(contentResolver)
            }
        }
        contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            imageObserver
        )
        resolver = contentResolver
        observer = imageObserver
    }

    fun stopListen(context: Context) {
        listeners.removeAll { it.first === context }
        if (listeners.isNotEmpty()) return
        observer?.let { resolver?.unregisterContentObserver(it) }
        observer = null
        resolver = null
    }

    fun removeAll(context: Context) {
        stopListen(context)
    }

    /**
     * The newest image counts as a screenshot when its path names one and it was added in the last
     * few seconds; the media store reports one picture several times, so a path is taken once.
     */
    private fun checkNewScreenshot(contentResolver: ContentResolver) {
        val path = try {
            newestImage(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        } catch (e: Exception) {
            null
        } ?: return
        if (!path.lowercase().contains("screenshot") || path == lastShot) return
        lastShot = path
        for (listener in ArrayList(listeners)) {
            listener.second.onStateChanged(path)
        }
    }

    @Suppress("DEPRECATION")
    private fun newestImage(contentResolver: ContentResolver, uri: Uri): String? {
        val columns = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED)
        contentResolver.query(uri, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")
            ?.use { cursor ->
                if (!cursor.moveToFirst()) return null
                val addedSeconds = cursor.getLong(1)
                if (System.currentTimeMillis() / 1000 - addedSeconds > MAX_AGE_SECONDS) return null
                return cursor.getString(0)
            }
        return null
    }

    companion object {
        private const val MAX_AGE_SECONDS = 10

        private val helper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EventBusHelper() }

        fun getInstance(): EventBusHelper = helper
    }
}

package app.util

import android.content.Context
import java.io.File

/**
 * Empties the app's cache folders (internal and external); the folders themselves stay.
 */
object CacheCleaner {

    fun clear(context: Context?) {
        context ?: return
        deleteContents(context.cacheDir)
        deleteContents(context.externalCacheDir)
    }

    private fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}

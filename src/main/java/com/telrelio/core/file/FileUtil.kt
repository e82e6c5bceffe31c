package com.telrelio.core.file

import android.graphics.Bitmap
import android.os.Environment
import com.telrelio.core.component.application.ApplicationUtil
import java.io.File
import java.io.FileOutputStream

/**
 * The app's folders and image writing.
 */
object FileUtil {

    /**
     * The app's folder on external storage (where DownloadManager's setDestinationInExternalFilesDir
     * with an empty type puts files); the internal files folder when there is no external one.
     */
    val LOCAL_PATH: String
        get() {
            val context = ApplicationUtil.getGlobalContext()
            val dir = context?.getExternalFilesDir(null) ?: context?.filesDir
            return dir?.absolutePath ?: ""
        }

    /**
     * Scratch folder for pictures (compression output, camera shots).
     */
    val TEMP_PIC_PATH: String
        get() = "$LOCAL_PATH/temp_pic"

    /**
     * Shared folder for pictures the user saves, visible in the gallery.
     */
    @Suppress("DEPRECATION")
    val PUBLIC_PATH: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/Camera"

    /**
     * Shared folder for photos taken by the app.
     */
    @Suppress("DEPRECATION")
    val PUBLIC_PATH_PIC: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath

    /**
     * Writes bitmap to path as JPEG at quality (0-100), creating the folder; false on failure.
     */
    fun writeImage(bitmap: Bitmap?, path: String?, quality: Int): Boolean {
        if (bitmap == null || path.isNullOrEmpty()) return false
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        } catch (e: Exception) {
            false
        }
    }
}

package com.telrelio.core.device

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream

/**
 * Picks an image from the system gallery and turns the result into a file path.
 */
object SystemGalleryUtil {

    /**
     * Request code used when the caller gives none.
     */
    const val REQUEST_CODE_GALLERY = 100

    private fun pickIntent(): Intent =
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")

    /**
     * Opens the gallery; the picked image comes back to onActivityResult under requestCode.
     */
    @JvmOverloads
    fun openNativeGallery(activity: Activity?, requestCode: Int = REQUEST_CODE_GALLERY) {
        activity ?: return
        activity.startActivityForResult(pickIntent(), requestCode)
    }

    @Suppress("DEPRECATION")
    fun openNativeGallery(fragment: Fragment?, requestCode: Int) {
        fragment ?: return
        fragment.startActivityForResult(pickIntent(), requestCode)
    }

    /**
     * The file path of a picked image: a file uri gives its path, a content uri its DATA column,
     * and when that is not readable the image is copied into the app cache and that copy's path
     * is returned. Null when nothing can be read.
     */
    fun getRealPathFromUri(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        try {
            @Suppress("DEPRECATION")
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    val path = if (index >= 0) cursor.getString(index) else null
                    if (!path.isNullOrEmpty() && File(path).canRead()) return path
                }
            }
        } catch (e: Exception) {
        }
        return try {
            val copy = File(context.cacheDir, "gallery_${System.currentTimeMillis()}.jpg")
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(copy).use { output -> input.copyTo(output) }
            } ?: return null
            copy.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}

package imagecompress

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ImageCompressUtil {

    /**
     * Decodes the picture file at path at a reduced size: halved while both sides stay at least
     * maxWidth x maxHeight pixels. Null when there is no path or the file is not a picture.
     */
    fun compress(path: String?, maxWidth: Float, maxHeight: Float): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        while (bounds.outWidth / (sampleSize * 2) >= maxWidth &&
            bounds.outHeight / (sampleSize * 2) >= maxHeight
        ) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return BitmapFactory.decodeFile(path, options)
    }
}

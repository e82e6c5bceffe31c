// Stand-in for Umeng share's UMImage (com.umeng.socialize.media), which no registry serves: an
// image to share, from a URL or a bitmap.
package com.umeng.socialize.media

import android.content.Context
import android.graphics.Bitmap

class UMImage : BaseMediaObject {

    enum class CompressStyle {
        SCALE,
        QUALITY
    }

    val url: String?
    val bitmap: Bitmap?
    var compressStyle: CompressStyle = CompressStyle.SCALE

    constructor(context: Context?, url: String?) {
        this.url = url
        this.bitmap = null
    }

    constructor(context: Context?, bitmap: Bitmap?) {
        this.url = null
        this.bitmap = bitmap
    }
}

// Stand-in for Umeng share's BaseMediaObject (com.umeng.socialize.media), which no registry
// serves: what a share carries, with its thumbnail.
package com.umeng.socialize.media

abstract class BaseMediaObject {
    private var thumb: UMImage? = null

    fun setThumb(thumb: UMImage?) {
        this.thumb = thumb
    }
}

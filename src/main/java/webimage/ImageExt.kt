package webimage

import com.telrelio.imageloader.WebImageView
import image.ImageLoader

/** A lineup player on the left (home) side. */
fun WebImageView.loadLeftIcon(url: String?) = ImageLoader.loadHomeIcon(this, url)

/** A lineup player on the right (away) side. */
fun WebImageView.loadRightIcon(url: String?) = ImageLoader.loadAwayIcon(this, url)

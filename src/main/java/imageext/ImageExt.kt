/*
 * Lets a WebImageView load a link through ImageLoader.loadImage as bindImage.
 */
package imageext

import com.telrelio.imageloader.WebImageView
import image.ImageLoader

fun WebImageView.bindImage(url: String?) = ImageLoader.loadImage(this, url)

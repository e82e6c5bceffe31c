/*
 * Lets a WebImageView load a link through ImageLoader.loadUrl, passing itself.
 */
package imageloading

import com.telrelio.imageloader.WebImageView
import image.ImageLoader

fun WebImageView.loadUrl(url: String?) = ImageLoader.loadUrl(this, url)

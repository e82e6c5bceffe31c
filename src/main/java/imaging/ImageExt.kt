/*
 * loadImage and loadAvatar pass the view and link to ImageLoader's same-named methods.
 */
package imaging

import com.telrelio.imageloader.WebImageView
import image.ImageLoader

fun WebImageView.loadImage(url: String?) = ImageLoader.loadImage(this, url)

fun WebImageView.loadAvatar(url: String?) = ImageLoader.loadAvatar(this, url)

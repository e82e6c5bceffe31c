/*
 * load and loadLogo pass the view and link to ImageLoader's same-named methods.
 */
package images

import com.telrelio.imageloader.WebImageView
import image.ImageLoader

fun WebImageView.load(url: String?) = ImageLoader.load(this, url)

fun WebImageView.loadLogo(url: String?) = ImageLoader.loadLogo(this, url)

/*
 * Both extensions hand the view and its link to ImageLoader.loadImage.
 */
package imageload

import com.telrelio.imageloader.WebImageView
import image.ImageLoader

fun WebImageView.loadImageAny(url: String?) = ImageLoader.loadImage(this, url)

fun WebImageView.loadImg(url: String?) = ImageLoader.loadImage(this, url)

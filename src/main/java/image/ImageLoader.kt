package image

import com.telrelio.imageloader.WebImageView
import com.telrelio.modules.R

/**
 * Loads a picture URL into a [WebImageView] (Fresco). A null or empty URL shows the default image,
 * if one is given.
 */
object ImageLoader {

    fun loadImage(view: WebImageView, url: String?, defaultResID: Int = 0) {
        view.loadImage(url, defaultResID)
    }

    fun load(view: WebImageView, url: String?) = loadImage(view, url)

    fun loadUrl(view: WebImageView, url: String?) = loadImage(view, url)

    fun display(view: WebImageView, url: String?) = loadImage(view, url)

    fun displayImage(view: WebImageView, url: String?) = loadImage(view, url)

    fun loadThumbnail(view: WebImageView, url: String?) = loadImage(view, url)

    fun loadWithPlaceholder(view: WebImageView, url: String?, placeholderResID: Int) =
        loadImage(view, url, placeholderResID)

    /** A user's avatar, with the default avatar until it loads. */
    fun loadAvatar(view: WebImageView, url: String?) =
        loadImage(view, url, R.mipmap.common_default_avatar)

    /** A team logo, with the default team picture until it loads. */
    fun loadLogo(view: WebImageView, url: String?) =
        loadImage(view, url, R.mipmap.match_team_avatar_default)

    /** A picture on the home side, with the home team's default picture until it loads. */
    fun loadHomeIcon(view: WebImageView, url: String?) =
        loadImage(view, url, R.mipmap.default_home_team_avatar)

    /** A picture on the away side, with the away team's default picture until it loads. */
    fun loadAwayIcon(view: WebImageView, url: String?) =
        loadImage(view, url, R.mipmap.default_away_team_avatar)
}

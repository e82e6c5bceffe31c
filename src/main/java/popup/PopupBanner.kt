/*
 * Gson-mapped banner entry read from JSON keys such as position, jump_url, logic and img_url. Each
 * field keeps its null initializer when its key is missing.
 */
package popup

import com.google.gson.annotations.SerializedName

class PopupBanner {
    @SerializedName("id")
    private val id: String? = null

    @SerializedName("title")
    private val title: String? = null

    @SerializedName("position")
    val position: String? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null

    @SerializedName("logic")
    val logic: String? = null

    @SerializedName("img_url")
    val imgUrl: String? = null
}

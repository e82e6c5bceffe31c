/*
 * Gson model of one popup with its id, icon image, jump target, frequency string and position
 * list. Its title and creation time are private.
 */
package popup

import com.google.gson.annotations.SerializedName
import com.telrelio.modules.businesscommon.model.CommonImageModel

class PopupModel {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("popup_title")
    private val popupTitle: String? = null

    @SerializedName("icon")
    val icon: CommonImageModel? = null

    @SerializedName("jump_url")
    val jumpUrl: String? = null

    @SerializedName("created_at")
    private val createdAt: String? = null

    @SerializedName("frequency")
    val frequency: String? = null

    /**
     * Mapped from a JSON array, so one popup can name several positions. Null when the key is
     * missing.
     */
    @SerializedName("position")
    val position: List<String>? = null
}

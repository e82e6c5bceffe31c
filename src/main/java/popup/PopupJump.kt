/*
 * Gson model that holds only a jump_url string, which stays null when the key is missing.
 */
package popup

import com.google.gson.annotations.SerializedName

class PopupJump {
    @SerializedName("jump_url")
    val jumpUrl: String? = null
}

/*
 * Gson-mapped article label with text and color; the setters are private, so outside code can read
 * these values but cannot assign them.
 */
package app.article2

import com.google.gson.annotations.SerializedName

class ArticleLabel {
    @SerializedName("label_text")
    var labelText: String? = null
        private set

    @SerializedName("label_color")
    var labelColor: String? = null
        private set
}

/*
 * Gson-read pair of a name and a jump URL; the private setters mean only Gson's reflection fills
 * these fields.
 */
package app.match.request

import com.google.gson.annotations.SerializedName

class NamedLink {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("jump_url")
    var jumpUrl: String? = null
        private set
}

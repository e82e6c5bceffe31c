/*
 * One named option; Gson fills type from either a "type" or a "key" JSON field.
 */
package app.match.analysis

import com.google.gson.annotations.SerializedName

class SortItem {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("type", alternate = ["key"])
    var type: String? = null
        private set
}

/*
 * Response mapped by Gson holding the sort and complex_key option lists; private setters leave
 * filling them to deserialization.
 */
package app.match.analysis

import com.google.gson.annotations.SerializedName

class PredictListResponse {
    @SerializedName("sort")
    var sort: MutableList<SortItem>? = null
        private set

    @SerializedName("complex_key")
    var complexKey: MutableList<SortItem>? = null
        private set

}

/*
 * Share request whose params JSON carries each map entry as a string field; an empty map yields
 * "{}".
 */
package app.share

import org.json.JSONObject

class ShareParamsRequest(shareType: String, private val paramsMap: Map<String, String>) :
    ShareRequest(shareType) {
    override fun addShareParams(paramJson: JSONObject) {
        if (!paramsMap.isEmpty()) {
            for ((key, value) in paramsMap) {
                paramJson.put(key, value)
            }
        }
    }
}

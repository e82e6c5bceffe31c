/*
 * Gson fills price and wallet_jump_url by reflection, while the setters stay private.
 */
package zalvilix

import com.google.gson.annotations.SerializedName

class RewardPriceInfo {

    @SerializedName("price")
    var price: String? = null
        private set

    @SerializedName("wallet_jump_url")
    var walletJumpUrl: String? = null
        private set
}

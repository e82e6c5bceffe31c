/*
 * Gson-mapped goods league name and jump link; private setters mean outside code can only read
 * them.
 */
package article.stats

import com.google.gson.annotations.SerializedName

class GoodsLeagueInfo {
    /** 货源联盟名称  */
    @SerializedName("goods_league")
    var goodsLeague: String? = null
        private set

    /** 货源联盟链接，可能为 null  */
    @SerializedName("jump_url")
    var jumpUrl: String? = null
        private set
}

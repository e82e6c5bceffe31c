/*
 * Submits an application by POST. It carries a nickname, a phone number with its verification
 * code, a description, a real name, a card number and card image, an invite code and a card type.
 * fillParams copies each field into its own key. Only the icon URL is rewritten first, and the
 * card type defaults to "1" when it is omitted.
 */
package verification

import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod
import app.net.ApiRequest
import java.net.URL
import java.util.HashMap

class ApplyDvRequest(
        iconUrl: String,
        nickName: String,
        mobile: String,
        mobileCode: String,
        userDesc: String,
        realName: String,
        cardNumber: String,
        cardImgBack: String,
        inviteCode: String,
        cardType: String = "1"
) : ApiRequest() {

    /**
     * The fields are declared var so that fillParams can rewrite iconUrl in place; the rewritten
     * value persists for later calls.
     */
    private var iconUrl = iconUrl
    private var nickName = nickName
    private var mobile = mobile
    private var mobileCode = mobileCode
    private var userDesc = userDesc
    private var realName = realName
    private var cardNumber = cardNumber
    private var cardImgBack = cardImgBack
    private var inviteCode = inviteCode
    private var cardType = cardType


    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        // A full URL is reduced to its path without the leading slash
        if (iconUrl.startsWith("http")) {
            val url = URL(iconUrl)
            iconUrl = url.path.substring(1, url.path.length)
        }
        params["icon_url"] = iconUrl
        params["nick_name"] = nickName
        params["mobile"] = mobile
        params["mobile_code"] = mobileCode
        params["user_desc"] = userDesc
        params["real_name"] = realName
        params["card_number"] = cardNumber
        params["card_img_back"] = cardImgBack
        params["invite_code"] = inviteCode
        params["card_type"] = cardType
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/dv/user/apply-dv"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

}

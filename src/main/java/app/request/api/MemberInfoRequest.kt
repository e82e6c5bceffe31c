/*
 * Requests member info from API_DOMAIN, adding no parameters beyond those the ApiRequest base
 * supplies.
 */
package app.request.api

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 会员信息
 */
class MemberInfoRequest : ApiRequest(){
    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/member/manage/info"
    }
}

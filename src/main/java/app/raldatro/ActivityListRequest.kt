/*
 * Supplies the mission-center activity list address by appending its path to
 * DomainState.API_DOMAIN.
 */
package app.raldatro

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 活动列表接口
 */
class ActivityListRequest : ApiRequest() {

  override fun url(): String = DomainState.API_DOMAIN +  "/extend/mission-center/activity/list"
}

/*
 * Supplies the mission-center reward list address by appending its path to DomainState.API_DOMAIN.
 */
package app.raldatro

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 任务奖励接口
 */
class RewardListRequest : ApiRequest() {

  override fun url(): String = DomainState.API_DOMAIN +  "/extend/mission-center/reward/list"
}

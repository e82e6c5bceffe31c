/*
 * Requests the common init config from API_DOMAIN, with no parameters added here.
 */
package recommend

import app.net.ApiRequest
import com.telrelio.core.global.DomainState

/**
 * 参数，config/init 初始化配置
 */
class ConfigInitRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/init/index"
    }
}

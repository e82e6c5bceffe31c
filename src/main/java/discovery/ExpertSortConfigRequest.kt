/*
 * Requests the expert list sort options from /explore/expert-list/sort-config without adding
 * parameters of its own, and provides the Gson list type of DiscoveryProfessorRankBean for parsing
 * them.
 */
package discovery

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.discovery.business.model.DiscoveryProfessorRankBean
import java.lang.reflect.Type

/**
 * 说明：专家列表排序配置请求。
 *
 */
class ExpertSortConfigRequest : ApiRequest() {
    override fun getUrl(): String = DomainState.API_DOMAIN + "/explore/expert-list/sort-config"

    companion object {
        /**
         * 获取排序配置列表的返回类型。
         *
         * 说明：在 TypeToken 子类中声明类型可以避免泛型擦除问题。
         */
        fun getListType(): Type {
            return object : TypeToken<List<DiscoveryProfessorRankBean>>() {}.type
        }
    }
}

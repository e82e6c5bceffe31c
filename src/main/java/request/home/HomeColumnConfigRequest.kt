/*
 * Fetches the home column config with only the base parameters. getListType supplies the Gson type
 * for parsing the response as a list of nullable HomeColumnBean.
 */
package request.home

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.home.business.maintab.model.HomeColumnBean
import java.lang.reflect.Type

/**
 * 自定义栏目
 */
class HomeColumnConfigRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/common/config/home-column"
    }

    companion object {
        fun getListType(): Type = object : TypeToken<List<HomeColumnBean?>?>() {}.type
    }
}

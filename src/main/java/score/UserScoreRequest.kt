/*
 * Request to the user score info endpoint, with a companion Type that describes a list of
 * UserScoreRecordModel for Gson parsing.
 */
package score

import app.net.ApiRequest
import com.google.gson.reflect.TypeToken
import com.telrelio.core.global.DomainState
import com.telrelio.modules.mine.business.score.model.UserScoreRecordModel
import java.lang.reflect.Type

class UserScoreRequest : ApiRequest() {

    override fun getUrl(): String {
        return DomainState.API_DOMAIN + "/user/score/info"
    }

    companion object {
        /**
         * An anonymous TypeToken subclass captures List<UserScoreRecordModel> at runtime, and a
         * new one is made on every read.
         */
        val scoreRecordType: Type
            get() = object : TypeToken<List<UserScoreRecordModel>>() {}.type
    }
}

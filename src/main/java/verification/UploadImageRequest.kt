/*
 * Uploads one image file by POST together with a type label. fillParams turns field-style type
 * names into the labels sent under type.
 */
package verification

import com.telrelio.core.global.DomainState
import com.yanzhenjie.nohttp.RequestMethod
import app.net.ApiRequest
import java.io.File
import java.util.HashMap

class UploadImageRequest(type: String, file: File) : ApiRequest() {

    private var type: String
    private val file: File

    init {
        this.type = type
        this.file = file
    }

    override fun fillParams(params: HashMap<String, Any>) {
        super.fillParams(params)
        // iconUrl becomes avatar and cardImgBack becomes card; any other type is sent unchanged.
        // Because the field itself is overwritten, a repeated call keeps the mapped value.
        when (type) {
            "iconUrl" -> type = "avatar"
            "cardImgBack" -> type = "card"
        }
        params["type"] = type
        params["image"] = file
    }

    override fun buildUrl(): String {
        return DomainState.API_DOMAIN + "/common/upload/image"
    }

    override fun getMethod(): RequestMethod {
        return RequestMethod.POST
    }

}

/*
 * Holds the title text and layout settings for a list row rendered by CommonTitleItemVh. The
 * constructor keeps the defaults: no padding, 12F text, black and regular weight. create() applies
 * a heading style with 16dp start and 20dp top padding converted to pixels, color c_222222 and
 * bold.
 */
package ui.title

import android.graphics.Color
import com.telrelio.core.device.DpiUtil
import com.telrelio.core.resources.ColorUtils
import com.telrelio.core.view.rv.base.BasePresenter
import com.telrelio.core.view.rv.render.RenderedViewHolder
import com.telrelio.modules.R
import com.telrelio.modules.businessbase.vhs.CommonTitleItemVh

@RenderedViewHolder(CommonTitleItemVh::class)
class TitlePresenter( val title: CharSequence?) : BasePresenter<Any>(null) {

    var paddingStart = 0
    var paddingTop = 0
    /**
     * spacing is a val fixed at 0, so neither create nor callers can change it.
     */
    val spacing = 0
    var indent = 0
    var bold = false
    var textSize = 12F
    var textColor = Color.BLACK

    companion object Factory {
        fun create(title: CharSequence?): TitlePresenter {
            return TitlePresenter(title).apply {
                paddingStart = DpiUtil.dp2px(16F)
                paddingTop = DpiUtil.dp2px(20F)
                textColor = ColorUtils.getColorInt(R.color.c_222222)
                bold = true
            }
        }
    }
}

/*
 * A data holder for new-user welfare display fields; its setters are private and @Keep stops the
 * shrinker from removing or renaming it.
 */
package com.telrelio.modules.main.business.start.tools

import androidx.annotation.Keep

@Keep
class NewBoyWelfareDetailInfo {
    var show: Int? = null
        private set
    var not_login_banner: String? = null
        private set
    var login_banner: String? = null
        private set
    var jump_url: String? = null
        private set
    var popup_img: String? = null
        private set
}

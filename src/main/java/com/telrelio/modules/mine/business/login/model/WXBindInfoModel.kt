package com.telrelio.modules.mine.business.login.model

import androidx.annotation.Keep

/**
 * 微信绑定信息（/user/base/info 的 wx_bind_info）；账号安全页只判断它是否为空
 */
@Keep
class WXBindInfoModel

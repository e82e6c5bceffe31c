/*
 * Holds a user's profile and counts side by side, both nullable.
 */
package com.telrelio.modules.mine.business.login.model

import androidx.annotation.Keep

@Keep
class UserCombineInfoModel {
    var baseInfo: UserBaseInfoModel? = null
    var countInfo: UserExCountInfoModel? = null
}

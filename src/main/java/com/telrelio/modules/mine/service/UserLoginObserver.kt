package com.telrelio.modules.mine.service

import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel

/**
 * 用户信息、登录信息变化的监听
 *
 */
interface UserLoginObserver {
    /**
     * 用户的登录状态发生变化
     */
    fun onLoginStateChanged(loggedIn: Boolean)

    /**
     * 用户的信息发生变化
     */
    fun onUserInfoChanged(baseInfo: UserBaseInfoModel?)
}

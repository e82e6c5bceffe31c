/*
 * Gives both observer callbacks empty bodies, so a subclass overrides only the one it needs.
 */
package com.telrelio.modules.mine.service

import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel

/**
 * 登录观察者的抽象类
 *
 */
abstract class LoginObserverAdapter : UserLoginObserver {
    override fun onUserInfoChanged(baseInfo: UserBaseInfoModel?) {
    }

    override fun onLoginStateChanged(success: Boolean) {
    }
}

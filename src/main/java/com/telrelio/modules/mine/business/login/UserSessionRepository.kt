/*
 * Turns a login token into a session pair: the token goes to UserLoginManager, base user info is
 * fetched with a blocking request and also handed to UserLoginManager, and both are emitted
 * together. Nothing runs until the returned Observable is subscribed, and the work then runs on
 * whatever scheduler the subscriber chose.
 */
package com.telrelio.modules.mine.business.login

import app.user.UserBaseInfoRequest
import network.RequestManager as NetworkClient
import com.telrelio.modules.mine.business.login.model.UserBaseInfoModel
import com.telrelio.modules.mine.business.login.model.UserTokenModel
import common.Tuple1 as SingleModel
import com.telrelio.modules.mine.service.UserLoginManager
import io.reactivex.Observable

/**
 * 用户会话仓库：保存 Token 并拉取用户基础信息
 */
object UserSessionRepository {
    /**
     * 保存 Token，并拉取用户基础信息后返回二者组成的 Pair
     */
    fun saveSession(tokenModel: UserTokenModel?): Observable<Pair<UserTokenModel?, UserBaseInfoModel?>> {
        // Wrapping in SingleModel lets a null token through, since RxJava 2 rejects null items in
        // just.
        return Observable.just(SingleModel(tokenModel))
            .map { resultT: SingleModel<UserTokenModel?> ->
                val savedToken = resultT.value
                // Called before the base-info request is built and sent, so whatever login sets up
                // is already in place for it.
                UserLoginManager.getInstance().login(savedToken)
                val baseInfoRequest = UserBaseInfoRequest()
                // requestSync blocks the calling thread, which is why loginWithToken subscribes on
                // the io scheduler; a null response gives a null baseInfo, which is still set and
                // returned.
                val baseInfoResponse = NetworkClient.getInstance().requestSync(baseInfoRequest, UserBaseInfoModel::class.java)
                val baseInfo = baseInfoResponse?.get()
                UserLoginManager.getInstance().setBaseInfo(baseInfo)
                Pair(savedToken, baseInfo)
            }
    }
}

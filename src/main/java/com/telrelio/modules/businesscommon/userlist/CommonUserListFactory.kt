/*
 * A Serializable strategy that supplies a user list screen's title, empty-state text and per-page
 * request.
 */
package com.telrelio.modules.businesscommon.userlist

import app.net.ApiRequest
import java.io.Serializable

interface CommonUserListFactory: Serializable{

    fun genTitle(): String?

    fun genEmptyStr(): String

    fun genRequestModel(newPage:Int): ApiRequest
}

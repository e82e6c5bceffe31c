/*
 * Serializable WeChat login outcome; handleAuthResp sets code only when the login succeeds.
 */
package com.telrelio.shemen.wxhelper

import java.io.Serializable

class WxAuthResult(
    val success: Boolean,
    val code: String? = null
) : Serializable

package com.telrelio.network.response

import androidx.annotation.Keep

/**
 * 基础网络返回数据
 */
@Keep
class BaseResponse

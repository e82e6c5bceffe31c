package com.telrelio.modules.platform.push.jpush

import cn.jpush.android.service.JCommonService

/**
 * 极光推送SDK所需的公共服务
 */
class JPushService : JCommonService()

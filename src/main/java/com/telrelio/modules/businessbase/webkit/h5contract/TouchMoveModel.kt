/*
 * Holds one nullable Boolean, stop, so that an unset value can be told apart from both true and
 * false.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

import androidx.annotation.Keep

/**
 * 是否允许滑动返回上一级页面
 */
@Keep
class TouchMoveModel{
     var stop:Boolean? = null
}

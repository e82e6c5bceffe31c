/*
 * Tracks whether a child page inside a parent is showing and when its viewing began. startEvent
 * records the start time and, when called for the parent page, sets the shown flag that
 * inShowState also requires. flushEvent clears that flag only for the parent case and, once a
 * start time exists, clears the collected params.
 */
package com.telrelio.modules.businessbase.event

import app.util.DateUtils
import app.util.isNotEmpty
import com.telrelio.core.component.fragment.BaseFragment

/**
 * 埋点用的fragment，
 * 记录父容器的指定位置的子fragment
 * 记录它自身的状态
 */
abstract class BaseEventChildPageFragment : BaseFragment(){
    private var startTime:Long? = null
    private var shown:Boolean = false
    private val params: HashMap<String, String> = HashMap()

    override fun inShowState(): Boolean {
        return super.inShowState() && shown
    }

    protected fun putParam(key:String,value:String){
        params[key] = value
    }

    open fun flushEvent(parentPage: Boolean){
        if(parentPage){
            shown = false
        }
        // Without a prior startEvent nothing is flushed and params stay as they are.
        startTime ?: return
        val eventId = getEventId()
        val eventName = getEventName()
        //数据完整时只读取当前时间，不上报
        if(eventId.isNotEmpty() && eventName.isNotEmpty()){
            DateUtils.currentTimeSeconds()
        }
        params.clear()
    }


    open fun startEvent(parentPage: Boolean){
        if(parentPage){
            shown = true
        }
        startTime = DateUtils.currentTimeSeconds()
    }

    protected open fun getEventId():String?{
        return null
    }

    protected open fun getEventName():String?{
        return null
    }
}

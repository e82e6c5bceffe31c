/*
 * Times an activity from onResume to onPause in seconds. It sends the duration, with the params
 * set through putParam, to AnalyticsTracker when both an event id and an event name are given.
 * startTime is -1 outside a visible period, so a pause without a matching resume reports nothing.
 */
package com.telrelio.modules.businessbase.event

import android.text.TextUtils
import app.util.DateUtils
import analytics.AnalyticsTracker
import com.telrelio.core.component.activity.BaseActivity

abstract class BaseEventWebViewActivity : BaseActivity(){
    private var startTime:Long = -1
    private val params: HashMap<String, String> = HashMap()
    private fun reportDuration(){
        if(startTime < 0){
            return
        }
        val duration = (DateUtils.currentTimeSeconds() - startTime)
        // A negative duration leaves startTime unchanged and sends nothing.
        if(duration < 0){
            return
        }
        reportEvent(duration)
        startTime = -1
    }

    protected fun putParam(key:String,value:String){
        params[key] = value
    }

    override fun onPause() {
        super.onPause()
        reportDuration()
    }

    override fun onResume() {
        super.onResume()
        // Every resume restarts the interval, so time spent paused is never counted.
        startTime = DateUtils.currentTimeSeconds()
        onTrackStart()
    }

    protected open fun onTrackStart(){

    }

    protected open fun reportEvent(duration:Long){
        val eventId = getEventId()
        val eventName = getEventName()
        //数据不完整，直接抛弃
        if(TextUtils.isEmpty(eventId) || TextUtils.isEmpty(eventName)){
            return
        }
        AnalyticsTracker.report(
            eventId,
            eventName,
            duration,
            params.let { it }
        )
    }

    protected open fun getEventId():String?{
        return null
    }

    protected open fun getEventName():String?{
        return null
    }
}

/*
 * Measures how long a fragment stays visible, in seconds, and hands the duration to onEventReport.
 * Timing starts in onResume when the fragment is added and not hidden, or when onHiddenChanged
 * reports it shown. It ends on onPause or when the fragment is hidden, so a leave without an enter
 * reports nothing.
 */
package com.telrelio.modules.businessbase.event

import android.text.TextUtils
import androidx.annotation.CallSuper
import app.util.DateUtils
import com.telrelio.core.component.fragment.BaseFragment

abstract class BaseEventFragment : BaseFragment(){

    /**
     * -1 marks no open interval; reportDuration resets it to -1 only after a report.
     */
    private var startTime:Long = -1
    private val params: HashMap<String, String> = HashMap()

    private fun reportDuration(){
        if(startTime < 0){
            return
        }
        val duration = (DateUtils.currentTimeSeconds() - startTime)
        // Guards against a clock that moved backwards, e.g. start 100 and now 95 gives -5;
        // startTime is then left unchanged.
        if(duration < 0){
            return
        }
        onEventReport(duration)
        startTime = -1
    }

    protected fun putParam(key:String,value:String){
        params[key] = value
    }

    protected open fun onVisibilityChanged(hidden:Boolean){
        if(!hidden){
            startTime = DateUtils.currentTimeSeconds()
            onTrackStart()
        }else{
            reportDuration()
        }
    }



    override fun onPause() {
        super.onPause()
        onPageLeave()
    }

    override fun onResume() {
        super.onResume()
        onPageEnter()
    }

    protected open fun onPageLeave(){
        reportDuration()
    }

    protected open fun onPageEnter(){
        if(isAdded && !isHidden){
            startTime = DateUtils.currentTimeSeconds()
            onTrackStart()
        }
    }

    @CallSuper
    protected open fun onEventReport(duration:Long){
        val eventId = getEventId()
        val eventName = getEventName()
        //数据不完整，直接抛弃
        if(TextUtils.isEmpty(eventId) || TextUtils.isEmpty(eventName)){
            return
        }
    }

    @CallSuper
    protected open fun onTrackStart(){

    }

    protected open fun getEventId():String?{
        return null
    }

    protected open fun getEventName():String?{
        return null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onVisibilityChanged(hidden)
    }



}

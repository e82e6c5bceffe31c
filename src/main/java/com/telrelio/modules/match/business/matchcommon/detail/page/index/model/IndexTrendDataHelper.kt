/*
 * Turns a nullable list of trend records into parallel series with one entry per record: four
 * float lists from the pan, left, center and right fields, and one list of formatted refresh
 * times. Every public property rebuilds its list from dataList on each read, so all series share
 * dataList's index order. A null dataList yields empty lists.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Keep
class IndexTrendDataHelper(private val dataList: ArrayList<IndexTrendDataBean>?) {
    // Getters always rebuild from dataList; assigned values are stored but not returned.
    var immediateLeftFloatList: ArrayList<Float> = ArrayList()
        get() = getImmediateLeftFloatData()

    var immediateRefreshDateList: ArrayList<String> = ArrayList()
        get() = getImmediateRefreshDate()

    var immediateRightList: ArrayList<Float> = ArrayList()
        get() = getImmediateRightData()

    var immediateCenterList: ArrayList<Float> = ArrayList()
        get() = getImmediateCenterData()

    var immediatePanList: ArrayList<Float> = ArrayList()
        get() = getImmediatePanData()

    private fun getImmediateCenterData(): ArrayList<Float> {
        val floatData = ArrayList<Float>()
        this.dataList?.forEach {
            if (IndexTableDataBean.isNumeric(it.immediateCenter)) {
                floatData.add(it.immediateCenter!!.toFloat())
            } else {
                // Adds 0f rather than skipping the record, so this list stays aligned
                // index-for-index with the other series.
                floatData.add(0f)
            }
        }

        return floatData
    }

    private fun getImmediateLeftFloatData(): ArrayList<Float> {
        val floatData = ArrayList<Float>()
        this.dataList?.forEach {
            if (IndexTableDataBean.isNumeric(it.immediateLeft)) {
                floatData.add(it.immediateLeft!!.toFloat())
            } else {
                floatData.add(0f)
            }
        }
        return floatData
    }

    private fun getImmediatePanData(): ArrayList<Float> {
        val floatData = ArrayList<Float>()
        this.dataList?.forEach {
            if (IndexTableDataBean.isNumeric(it.immediatePan)) {
                floatData.add(it.immediatePan!!.toFloat())
            } else {
                floatData.add(0f)
            }
        }

        return floatData
    }

    private fun getImmediateRefreshDate(): ArrayList<String> {
        val list = ArrayList<String>()
        this.dataList?.forEach {
            // Each record adds exactly one string, even an empty one, so the dates line up with
            // the float series.
            list.add(getSimpleDateString(it.refreshTime))
        }

        return list
    }

    private fun getImmediateRightData(): ArrayList<Float> {
        val floatData = ArrayList<Float>()
        this.dataList?.forEach {
            if (IndexTableDataBean.isNumeric(it.immediateRight)) {
                floatData.add(it.immediateRight!!.toFloat())
            } else {
                floatData.add(0f)
            }
        }

        return floatData
    }

    private fun getSimpleDateString(dateSource: String?): String {
        // Null or empty input gives an empty string, not the current time.
        if (dateSource.isNullOrEmpty()) {
            return ""
        }

        // refreshTime is read as epoch seconds; a non-numeric value falls back to now, truncated
        // to whole seconds. For example, "60" becomes 60000 ms after the multiply below.
        val s =
            if (dateSource.toLongOrNull() == null) Calendar.getInstance().timeInMillis / 1000 else dateSource.toLong()

        val date = Date(s * 1000)
        // Built on each call, so no SimpleDateFormat instance is shared. It formats in the
        // device's default time zone, and the output has no year, e.g. 03/05 14:30.
        val sdf = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
        return sdf.format(date)
    }

}

/*
 * Holds one bookmaker's current and initial left, middle and right values and return rates as
 * strings, read from JSON by Gson and passed between Android components as a Parcelable. The
 * secondary constructor reads the thirteen strings in the same order that writeToParcel writes
 * them, and CREATOR uses it to rebuild instances. isCheck is not written to the parcel.
 */
package com.telrelio.modules.match.business.matchcommon.detail.page.index.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewMatchIndexBook(
    //公司ID
    var book_id: String,
    //公司Name
    var book_name: String,
    //公司当前值左
    var current_left: String,
    //公司当前值中
    var current_middle: String,
    //公司当前返还率
    var current_return_rate: String,
    //公司当前值右
    var current_right: String,
    //公司初始值左
    var initial_left: String,
    //公司初始值中
    var initial_middle: String,
    //公司初始返还率
    var initial_return_rate: String,
    //公司初始值右
    var initial_right: String,
    var ovalue: String,
    var ovalue0: String,
    //赛事链接跳转
    @SerializedName("jump_url")
    var jumpUrl:String? = null
):Parcelable{
    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode, copy and
     * the parcel, and every unparceled instance starts as true.
     */
    var isCheck: Boolean = true
    /**
     * Reads must stay in writeToParcel's order; since every field is a String, a swap would
     * silently put values in the wrong fields. On a null read, toString() gives the text "null"
     * instead of throwing; only jumpUrl keeps a real null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
    )

    companion object CREATOR : Parcelable.Creator<NewMatchIndexBook> {
        override fun createFromParcel(parcel: Parcel): NewMatchIndexBook {
            return NewMatchIndexBook(parcel)
        }

        override fun newArray(size: Int): Array<NewMatchIndexBook?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order here defines the parcel layout. writeString accepts the nullable jumpUrl as it is.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(book_id)
        parcel.writeString(book_name)
        parcel.writeString(current_left)
        parcel.writeString(current_middle)
        parcel.writeString(current_return_rate)
        parcel.writeString(current_right)
        parcel.writeString(initial_left)
        parcel.writeString(initial_middle)
        parcel.writeString(initial_return_rate)
        parcel.writeString(initial_right)
        parcel.writeString(ovalue)
        parcel.writeString(ovalue0)
        parcel.writeString(jumpUrl)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Receives a chosen phone number together with its numeric area code.
 */
package com.telrelio.modules.mine.service

interface PhoneCallback {
    fun onPhoneSelected(phoneNumber: String, areaCode: Int)
}

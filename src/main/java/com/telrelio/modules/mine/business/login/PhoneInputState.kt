/*
 * Mutable holder for phone entry: mode, country code, number and error.
 */
package com.telrelio.modules.mine.business.login

class PhoneInputState {
    var mode = 1
    var countryCode = 86
    var phoneNumber: String = ""
    var errorMessage: String? = null
    companion object
}

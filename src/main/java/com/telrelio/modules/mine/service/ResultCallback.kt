/*
 * Reports success or failure, with an optional error code.
 */
package com.telrelio.modules.mine.service

interface ResultCallback {
    fun onResult(success: Boolean, errorCode: Int?)
}

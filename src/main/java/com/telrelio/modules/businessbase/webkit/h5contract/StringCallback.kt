/*
 * A single-method interface taking one nullable String, so a Kotlin lambda can be passed wherever
 * it is expected.
 */
package com.telrelio.modules.businessbase.webkit.h5contract

fun interface StringCallback {
    fun onResult(text: String?)
}

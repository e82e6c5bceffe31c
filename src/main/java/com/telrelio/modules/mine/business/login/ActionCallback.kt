/*
 * Single-method callback with no arguments, usable as a Kotlin lambda.
 */
package com.telrelio.modules.mine.business.login

fun interface ActionCallback {
    fun onAction()
}

/*
 * Callback that reports one selected integer index.
 */
package com.telrelio.modules.mine.business.login

interface IndexCallback {
    fun onIndexSelected(index: Int)
}

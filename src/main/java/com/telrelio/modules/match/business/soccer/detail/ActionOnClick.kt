/*
 * Wraps a no-argument action as a click handler that ignores the clicked View.
 */
package com.telrelio.modules.match.business.soccer.detail

import android.view.View

class ActionOnClick(val action: () -> Unit) : ((View) -> Unit) {
    override fun invoke(view: View) {
        action()
    }
}

/*
 * Same as ActionOnClick: adapts a no-argument action to a (View) -> Unit handler and drops the
 * View.
 */
package com.telrelio.modules.match.business.soccer.detail

import android.view.View

class ActionOnClickSecond(val action: () -> Unit) : ((View) -> Unit) {
    override fun invoke(view: View) {
        action()
    }
}

/*
 * Null-tolerant emptiness checks: TextUtils treats null as empty, so null gives true.
 */
package app.util

import android.text.TextUtils

fun <T : CharSequence> T?.isEmpty(): Boolean {
    return TextUtils.isEmpty(this)
}

fun <T : CharSequence> T?.isNotEmpty(): Boolean {
    return !isEmpty()
}

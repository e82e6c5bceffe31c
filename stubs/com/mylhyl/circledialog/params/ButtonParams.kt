// Stand-in for CircleDialog's ButtonParams (com.mylhyl.circledialog.params), which no registry
// serves: the settings of a dialog button, under the field name that the callers set.
package com.mylhyl.circledialog.params

import android.graphics.Color

class ButtonParams {
    /** Text colour of the button. */
    @JvmField
    var b: Int = Color.parseColor("#FF2F86F6")

    /** The library's own name for the same setting. */
    var textColor: Int
        get() = b
        set(value) { b = value }
}

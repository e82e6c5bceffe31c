// Stand-in for CircleDialog's TextParams (com.mylhyl.circledialog.params), which no registry
// serves: the text settings of a dialog body, under the field names that the callers set.
package com.mylhyl.circledialog.params

import android.graphics.Color
import android.view.Gravity

class TextParams {
    /** The text. */
    @JvmField
    var b: String? = null

    /** Text colour. */
    @JvmField
    var e: Int = Color.parseColor("#FF333333")

    /** Text size in sp. */
    @JvmField
    var f: Int = 14

    /** Gravity of the text. */
    @JvmField
    var g: Int = Gravity.CENTER

    /** The library's own names for the same settings. */
    var text: String?
        get() = b
        set(value) { b = value }

    var textColor: Int
        get() = e
        set(value) { e = value }

    var textSize: Int
        get() = f
        set(value) { f = value }
}

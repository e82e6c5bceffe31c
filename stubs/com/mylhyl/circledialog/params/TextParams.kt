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
}

/*
 * Declares a marker class with no members. @Keep stops code shrinking from removing it.
 */
package com.telrelio.modules.businessbase.vhs.empty

import androidx.annotation.Keep

@Keep
class CommonListEmptyItemModel

/*
 * Declares a header that takes the usual view constructors and passes context and attributes to
 * its parent.
 */
package com.telrelio.modules.businessbase.view.refresh

import android.content.Context
import android.util.AttributeSet

class MRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MRefreshMaterialHeader(context, attrs)

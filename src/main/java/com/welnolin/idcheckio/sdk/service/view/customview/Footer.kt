/*
 * Builds a fixed footer: init inflates the footer layout into the view and sets the footer
 * background colour, whether or not attributes are given, and there are no other methods.
 */
package com.welnolin.idcheckio.sdk.service.view.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt

class Footer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        initialize()
    }

    private fun initialize() {
        inflate(context, R.layout.idcheckio_sdk_footer, this)
        setBackgroundColor(ResourcesUtilsKt.getCompatColor(context, R.color.idcheckio_sdk_footer))
    }
}

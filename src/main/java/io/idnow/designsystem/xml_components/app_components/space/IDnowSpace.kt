/*
 * Provides an invisible spacer view that reads five margin values from XML attributes, stores them
 * and applies them to any non-null layout params it receives. setMargins replaces the stored
 * margins and posts a reassignment of the current params to the view's message queue, which routes
 * them back through setLayoutParams so the new values are applied.
 */
package io.idnow.designsystem.xml_components.app_components.space

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import layout.applyMarginValues
import spacing.Margins
import spacing.MarginsHolder
import styleable.ButtonAttrs

class IDnowSpace : View, MarginsHolder {
    private var margins = Margins()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            ButtonAttrs.STYLE_ATTRS
        )

        // Each missing attribute reads as -1, and withAttributeValues receives that value
        // unchanged; the centred value comes from START_ATTR.
        val startMargin = typedArray.getInt(ButtonAttrs.LEFT_ATTR, -1)
        val topMargin = typedArray.getInt(ButtonAttrs.TOP_ATTR, -1)
        val endMargin = typedArray.getInt(ButtonAttrs.RIGHT_ATTR, -1)
        val bottomMargin = typedArray.getInt(ButtonAttrs.BOTTOM_ATTR, -1)
        val centeredMargin = typedArray.getInt(ButtonAttrs.START_ATTR, -1)

        setMargins(
            Margins().withAttributeValues(
                startMargin,
                topMargin,
                endMargin,
                bottomMargin,
                centeredMargin
            )
        )
        typedArray.recycle()
        // INVISIBLE keeps the view's space in the layout while drawing nothing; onDraw is also
        // empty.
        visibility = INVISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        return
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Null params are passed on to the superclass as null.
        val newParams = params?.let {
            params.applyMarginValues(
                context,
                margins.startMargin.value,
                margins.topMargin.value,
                margins.endMargin.value,
                margins.bottomMargin.value
            )
        }
        super.setLayoutParams(newParams)
    }

    fun getMargins() = margins

    override fun setMargins(value: Margins) {
        margins = value
        // Re-apply the current layout params so the new margins take effect.
        post { layoutParams = layoutParams }
    }
}

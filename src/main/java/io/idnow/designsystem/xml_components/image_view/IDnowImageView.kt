/*
 * Image view that reads its margins and an optional tint from XML attributes. Setting margins
 * posts a relayout that reassigns layoutParams, and the overridden setter then rewrites those
 * params with the current margins. The tint takes effect immediately as a color filter.
 */
package io.idnow.designsystem.xml_components.image_view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import attrs.ButtonAttrs
import designtokens.Margins
import designtokens.MarginsHolder
import designtokens.TintColor
import viewutils.applyMargins

class IDnowImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr), MarginsHolder {

    override var margins: Margins = Margins()
        get() = field
        set(value) {
            field = value
            // Deferred with post, so the reassignment runs later from the view's message queue
            // rather than inside the setter.
            post { requestRelayout() }
        }

    var tintColor: TintColor? = null
        set(value) {
            // Assigning null only clears the stored tint; a color filter that was already set
            // stays in place.
            field = value?.apply {
                setColorFilter(color())
            }
        }

    init {
        context.obtainStyledAttributes(attrs, ButtonAttrs.IDnowImageView).let {
            margins = Margins().withAttributes(
                it.getInt(ButtonAttrs.IDnowImageView_marginTop, -1),
                it.getInt(ButtonAttrs.IDnowImageView_marginBottom, -1),
                it.getInt(ButtonAttrs.IDnowImageView_marginEnd, -1),
                it.getInt(ButtonAttrs.IDnowImageView_marginAll, -1),
                it.getInt(ButtonAttrs.IDnowImageView_marginStart, -1)
            )

            // -1 means the attribute is absent; any other value is an ordinal into
            // TintColor.entries, so 0 picks the first entry.
            tintColor = it.getInt(ButtonAttrs.IDnowImageView_tintColor, -1).takeUnless { it == -1 }?.let {
                TintColor.entries[it]
            }
            it.recycle()
        }
    }

    // Re-applies the current layout params so the margins take effect.
    private fun requestRelayout() {
        layoutParams = layoutParams
    }

    /**
     * Every assignment, including the relayout, gets the current margins in start, top, end,
     * bottom order.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(
            params?.applyMargins(
                context,
                margins.start.value,
                margins.top.value,
                margins.end.value,
                margins.bottom.value
            )
        )
    }
}

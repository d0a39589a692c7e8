/*
 * Text view whose typography, text color and margins come from XML attributes; both style tokens
 * default to BODY. Typography and color are applied at once and kept for the getters. Margins
 * follow the same path as in the image view: setting them posts a relayout that reassigns
 * layoutParams, and setLayoutParams injects the margins. HTML text can be set from a string or
 * from a resource.
 */
package io.idnow.designsystem.xml_components.text_view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import attrs.ButtonAttrs
import designtokens.Margins
import designtokens.MarginsHolder
import designtokens.TextColor
import designtokens.Typography
import viewutils.applyMargins
import viewutils.applyTypography

class IDnowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), MarginsHolder {

    override var margins: Margins = Margins()
        get() = field
        set(value) {
            field = value
            post { requestRelayout() }
        }

    private var typographyValue: Typography? = null
    fun getTypography() = typographyValue

    fun setTypography(value: Typography) {
        this.typographyValue = value
        applyTypography(value.toTypography(context))
    }

    private var textColorValue: TextColor? = null
    fun getTextColor() = textColorValue

    /**
     * Overloads the platform setTextColor; the inner call passes value.color() to the platform
     * version.
     */
    fun setTextColor(value: TextColor) {
        textColorValue = value
        setTextColor(value.color())
    }

    init {
        val styledAttributes =
            context.obtainStyledAttributes(attrs, ButtonAttrs.IDnowTextView)

        styledAttributes.let {
            // Stored values are ordinals into the enum entries; a missing attribute falls back to
            // BODY's ordinal.
            setTypography(Typography.entries[it.getInt(ButtonAttrs.IDnowTextView_typography, Typography.BODY.ordinal)])
            setTextColor(TextColor.entries[it.getInt(ButtonAttrs.IDnowTextView_textColor, TextColor.BODY.ordinal)])

            // -1 marks a margin attribute that was not given; withAttributes takes top, bottom,
            // end, all, start in that order.
            val top = it.getInt(ButtonAttrs.IDnowTextView_marginTop, -1)
            val end = it.getInt(ButtonAttrs.IDnowTextView_marginEnd, -1)
            val start = it.getInt(ButtonAttrs.IDnowTextView_marginStart, -1)
            val bottom = it.getInt(ButtonAttrs.IDnowTextView_marginBottom, -1)
            val all = it.getInt(ButtonAttrs.IDnowTextView_marginAll, -1)
            margins = Margins().withAttributes(top, bottom, end, all, start)
            it.recycle()

        }
    }

    // Re-applies the current layout params so the margins take effect.
    private fun requestRelayout() {
        layoutParams = layoutParams
    }

    fun setHtmlText(value: String) {
        // Legacy mode separates block-level elements with blank lines.
        this.text = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The resource text passes through toString first, so any styling in the resource is dropped
     * before HTML parsing.
     */
    fun setHtmlText(resId: Int) = context.resources.getText(resId).toString().let(::setHtmlText)

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params?.applyMargins(
            context,
            margins.start.value,
            margins.top.value,
            margins.end.value,
            margins.bottom.value
        ))
    }
}

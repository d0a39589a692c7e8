/*
 * Inflates the footer layout into this ConstraintLayout and styles its image at the end of
 * construction. The binding is assigned before applyImageStyle runs, because that method reads
 * binding.imageView.
 */
package io.idnow.designsystem.xml_components.app_components.footer

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FooterBinding
import layout.applyMargins
import style.FooterStyle
import ui.theme.ThemeColors

class IDnowFooter : ConstraintLayout {
    private val binding: FooterBinding

    /**
     * Delegates with defStyleAttr 0, so no default style attribute is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding = FooterBinding.inflate(
            LayoutInflater.from(
                getContext()
            ), this, true
        )
        applyImageStyle()
    }

    /**
     * Adds a bottom margin of ThemeColors.spacingTiny to the image's existing layout params, then
     * tints the image with one colour for all states and sets its opacity from FooterStyle.
     */
    private fun applyImageStyle() {
        val imageStyle: FooterStyle = FooterStyle
        val imageView: ImageView = binding.imageView
        imageView.layoutParams = imageView.layoutParams.applyMargins(
            imageView.context,
            spacingBottom = ThemeColors.spacingTiny
        )
        imageView.imageTintList = ColorStateList.valueOf(imageStyle.getTintColor())
        imageView.alpha = imageStyle.getAlpha()
    }
}

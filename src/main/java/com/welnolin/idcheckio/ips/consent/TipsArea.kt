/*
 * Compound view that inflates a tip layout with a text, an icon and a background box as its own
 * child. Initial text and icon come from XML attributes when the view is inflated from a layout.
 * Callers can later replace the text, icon, weight and colours through either setData overload,
 * and tint the box through setBoxBackgroundColor. The binding is assigned during init, so the
 * setters work on any constructed instance.
 */
package com.welnolin.idcheckio.ips.consent

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.welnolin.idcheckio.sdk.ResourceIds
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkTipsItemBinding
import com.welnolin.idcheckio.sdk.utils.extension.setColorToGradientBackground
import com.welnolin.idcheckio.sdk.utils.extension.setHtmlText

class TipsArea @JvmOverloads constructor(context: Context,
                                         attrs: AttributeSet? = null,
                                         defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initialize, which init calls, so it is set before any public method can run.
     */
    private lateinit var binding: IdcheckioSdkTipsItemBinding

    init {
        val textString: String
        val drawable: Drawable?

        if (attrs != null) {
            // Read only when the view comes from XML. A missing text attribute becomes an empty
            // string, and a missing icon leaves the layout's own image in place.
            val array = context.obtainStyledAttributes(attrs, ResourceIds.styleable.TipsArea)

            textString = array.getString(ResourceIds.styleable.TipsArea_tips_area_text) ?: ""
            drawable = array.getDrawable(ResourceIds.styleable.TipsArea_tips_area_icon)
            // The typed array is recycled once both values are read and must not be used
            // afterwards.
            array.recycle()
        } else {
            textString = ""
            drawable = null
        }
        initialize(textString, drawable)
    }

    private fun initialize(textString: String, drawable: Drawable?) {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = IdcheckioSdkTipsItemBinding.inflate(LayoutInflater.from(context), this, true)

        binding.idcheckioSdkTvTipsItem.text = textString
        if (drawable != null)
            binding.idcheckioSdkIvTipsItem.setImageDrawable(drawable)
    }

    fun setBoxBackgroundColor(color: Int) = binding.idcheckioSdkVTipsItem.setColorToGradientBackground(color)

    /**
     * Resource variant: the text goes through setHtmlText, and the icon and text share the
     * contrast colour so both stay readable on the box.
     */
    fun setData(@StringRes messageId: Int, @DrawableRes imageId: Int, boldText: Boolean, @ColorInt contrastColor: Int) {
        binding.idcheckioSdkTvTipsItem.apply {
            setHtmlText(messageId)
            // Passing the current typeface keeps its font family and changes only the style.
            setTypeface(typeface, if (boldText) Typeface.BOLD else Typeface.NORMAL)
            setTextColor(contrastColor)
        }
        binding.idcheckioSdkIvTipsItem.apply {
            setImageDrawable(ContextCompat.getDrawable(context, imageId))
            imageTintList = ColorStateList.valueOf(contrastColor)
        }
    }

    /**
     * String variant: the message is set directly as text, without setHtmlText, and the icon and
     * colours are handled as in the resource variant.
     */
    fun setData(message: String, @DrawableRes imageId: Int, boldText: Boolean, @ColorInt contrastColor: Int) {
        binding.idcheckioSdkTvTipsItem.apply {
            text = message
            setTypeface(typeface, if (boldText) Typeface.BOLD else Typeface.NORMAL)
            setTextColor(contrastColor)
        }
        binding.idcheckioSdkIvTipsItem.apply {
            setImageDrawable(ContextCompat.getDrawable(context, imageId))
            imageTintList = ColorStateList.valueOf(contrastColor)
        }
    }
}

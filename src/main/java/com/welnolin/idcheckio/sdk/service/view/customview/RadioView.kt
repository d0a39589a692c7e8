/*
 * Builds a selectable radio option with title and content text and a RadioType read from layout
 * attributes. Init inflates the binding and fills in the texts. Callers can then recolour the
 * view, change or hide the content, and toggle selection. Colouring and selection act on the
 * StateListDrawables of the box and icon, and every method after init needs the binding, which
 * only the attrs branch creates.
 */
package com.welnolin.idcheckio.sdk.service.view.customview

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkRadioboxBinding
import com.welnolin.idcheckio.sdk.utils.extension.setItemColor
import com.welnolin.idcheckio.sdk.utils.extension.setSolidColor
import com.welnolin.idcheckio.sdk.utils.extension.setStrokeColor
import com.welnolin.idcheckio.sdk.utils.extension.setVisibility
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class RadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: IdcheckioSdkRadioboxBinding
    /**
     * Set from the radio_view_type attribute when attributes are present; otherwise it stays unset
     * until a caller assigns it, and reading it earlier throws IllegalStateException.
     */
    var type: RadioType by Delegates.notNull()

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.RadioView)
            val textTitle = typedArray.getString(R.styleable.RadioView_radio_view_title).orEmpty()
            val textContent = typedArray.getString(R.styleable.RadioView_radio_view_content).orEmpty()
            // The attribute's integer is used as an ordinal: with no attribute it defaults to 1,
            // giving values()[1] = MANUAL, and a value outside 0..3 throws.
            type = RadioType.values()[typedArray.getInt(R.styleable.RadioView_radio_view_type, RadioType.MANUAL.ordinal)]

            typedArray.recycle()

            initialize(textTitle, textContent)
        }
    }

    private fun initialize(textTitle: String?, textContent: String?) {
        binding = IdcheckioSdkRadioboxBinding.inflate(LayoutInflater.from(context), this, true)

        if (textTitle != null) {
            binding.idcheckioSdkTvRadioTitle.text = textTitle
        }

        if (textContent != null) {
            binding.idcheckioSdkTvRadioContent.text = textContent
        }
    }

    fun hideContent() {
        binding.idcheckioSdkTvRadioContent.setVisibility(false, true)
    }

    fun setBoxBackgroundColor(@ColorInt color: Int) {
        (binding.idcheckioSdkVRadioBox.background as StateListDrawable).apply {
            setSolidColor(color, 0)
            setSolidColor(color, 1)
        }
    }

    fun setColor(@ColorInt color: Int) {
        // Pixel size as a float, rounded for the stroke width, so 2.6 becomes 3.
        val itemBorderSize = context.resources.getDimension(R.dimen.idcheckio_radio_stroke).roundToInt()
        (binding.idcheckioSdkVRadioBox.background as StateListDrawable).apply {
            setStrokeColor(color, itemBorderSize)
        }
        (binding.idcheckioSdkIvRadio.drawable as StateListDrawable).apply {
            setStrokeColor(color, itemBorderSize, 1)
            setStrokeColor(color, itemBorderSize, 0, true, 0)
            setItemColor(color, 0, true, 1)
        }

        // Unlike CheckView, the title text takes the same colour as the borders.
        binding.idcheckioSdkTvRadioTitle.setTextColor(color)
    }

    fun setContent(@StringRes textContent: Int) {
        binding.idcheckioSdkTvRadioContent.setText(textContent)
    }

    fun setContentColor(@ColorInt color: Int) {
        binding.idcheckioSdkTvRadioContent.setTextColor(color)
    }

    /**
     * Box and icon are selected together, so both drawables switch state at once.
     */
    override fun setSelected(isSelected: Boolean) {
        binding.idcheckioSdkVRadioBox.isSelected = isSelected
        binding.idcheckioSdkIvRadio.isSelected = isSelected
    }
}

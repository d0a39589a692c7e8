/*
 * Builds a labelled check box from layout XML: init inflates the binding and copies the
 * check_view_content attribute into the text view. Callers can then recolour the view and toggle
 * its selection. Colouring and selection work on the StateListDrawables of the box and icon, so
 * every setter needs the binding to be inflated first.
 */
package com.welnolin.idcheckio.sdk.service.view.customview

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkCheckboxBinding
import com.welnolin.idcheckio.sdk.utils.extension.setItemColor
import com.welnolin.idcheckio.sdk.utils.extension.setSolidColor
import com.welnolin.idcheckio.sdk.utils.extension.setStrokeColor
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class CheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only inside the attrs branch of init, so every method below needs the view to have
     * been built with an AttributeSet.
     */
    private lateinit var binding: IdcheckioSdkCheckboxBinding
    /**
     * Never assigned here, and reading it before a caller sets it throws IllegalStateException.
     */
    var type: RadioType by Delegates.notNull()

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CheckView)
            val textContent = typedArray.getString(R.styleable.CheckView_check_view_content).orEmpty()
            // Recycled before initialize because the text has already been copied out; a missing
            // attribute gives an empty string.
            typedArray.recycle()

            initialize(textContent)
        }
    }

    private fun initialize(textContent: String) {
        binding = IdcheckioSdkCheckboxBinding.inflate(LayoutInflater.from(context), this, true)
        binding.run {
            idcheckioSdkTvCheckContent.text = textContent
        }
    }

    fun setBoxBackgroundColor(@ColorInt color: Int) {
        (binding.idcheckioSdkVCheckBox.background as StateListDrawable).apply {
            setSolidColor(color, 0)
            setSolidColor(color, 1)
        }
    }

    fun setColor(@ColorInt color: Int) {
        // getDimension returns pixels as a float, which is rounded for the stroke width, so 2.6
        // becomes 3.
        val itemBorderSize = context.resources.getDimension(R.dimen.idcheckio_radio_stroke).roundToInt()
        (binding.idcheckioSdkVCheckBox.background as StateListDrawable).apply {
            setStrokeColor(color, itemBorderSize)
        }
        (binding.idcheckioSdkIvCheck.drawable as StateListDrawable).apply {
            setStrokeColor(color, itemBorderSize, 1)
            setStrokeColor(color, itemBorderSize, 0, true, 1)
            setItemColor(color, 0, true, 0)
        }
    }

    /**
     * Box and icon are selected together, so both state lists switch drawables at once.
     */
    override fun setSelected(isSelected: Boolean) {
        with(binding) {
            idcheckioSdkVCheckBox.isSelected = isSelected
            idcheckioSdkIvCheck.isSelected = isSelected
        }
    }

}

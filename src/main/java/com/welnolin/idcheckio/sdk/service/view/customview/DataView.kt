/*
 * Builds a label/value box that fills its two text views either from layout attributes in init or
 * at runtime through setValues.
 */
package com.welnolin.idcheckio.sdk.service.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkDataBoxBinding

class DataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set in init only when attributes are given; otherwise setValues creates it.
     */
    private lateinit var binding: IdcheckioSdkDataBoxBinding

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DataView)
            // A missing attribute becomes an empty string, so both text views are always set.
            val textLabel = typedArray.getString(R.styleable.DataView_data_view_label).orEmpty()
            val textValue = typedArray.getString(R.styleable.DataView_data_view_value).orEmpty()

            typedArray.recycle()

            initialize(textLabel, textValue)
        }
    }

    private fun initialize(textLabel: String, textValue: String) {
        binding = IdcheckioSdkDataBoxBinding.inflate(LayoutInflater.from(context), this, true)

        binding.run {
            idcheckioSdkTvDataTitle.text = textLabel
            idcheckioSdkTvDataContent.text = textValue
        }
    }

    fun setValues(label: String, value: String) {
        // Views built in code skip the inflate in init, so it happens here instead; the check
        // stops a second inflate from adding a duplicate child layout.
        if (!::binding.isInitialized) {
            binding = IdcheckioSdkDataBoxBinding.inflate(LayoutInflater.from(context), this, true)
        }

        binding.run {
            idcheckioSdkTvDataTitle.text = label
            idcheckioSdkTvDataContent.text = value
        }

    }

}

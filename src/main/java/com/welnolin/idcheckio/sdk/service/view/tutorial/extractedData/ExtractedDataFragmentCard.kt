/*
 * Shows one extracted-data card, made of an optional rounded face photo and label/value fields,
 * with accept and decline buttons that report to a SuccessOrFailure callback. The card data
 * arrives through the fragment arguments and is read in onCreate. The callback is set directly on
 * the instance instead. onViewCreated fills the fixed field slots in order, advancing a shared
 * index. It then appends any leftover fields as new DataViews, alternating between the column
 * containers the current layout provides.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.extractedData

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.DataCardView
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkCardDataBinding
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.service.view.customview.DataView
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment
import com.welnolin.idcheckio.sdk.utils.extension.setVisibility

import java.io.File

import kotlin.math.roundToInt

internal class ExtractedDataFragmentCard : ThemedFragment() {

    /**
     * Read from the arguments in onCreate, so it must be set before onViewCreated reads it.
     */
    private lateinit var dataCardView: DataCardView
    /**
     * Kept only on this instance and not in the arguments. While it is null, both buttons do
     * nothing because of the safe calls.
     */
    var successOrFailure: SuccessOrFailure? = null
    private val dataCard: String = "data_card"
    private var _binding: IdcheckioSdkCardDataBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!


    /**
     * Builds and returns a new fragment and never touches the receiver, so it can be called on a
     * throwaway instance.
     */
    fun createFragment(
        theme: CardTheme,
        dataCardView: DataCardView,
        successOrFailure: SuccessOrFailure
    ): ExtractedDataFragmentCard {
        val fragment = ExtractedDataFragmentCard()
        val bundle = Bundle()
        bundle.putSerializable("theme", theme)
        bundle.putSerializable(dataCard, dataCardView)
        fragment.arguments = bundle
        fragment.successOrFailure = successOrFailure

        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the argument is missing or is not a DataCardView.
        dataCardView = requireArguments().getSerializable(dataCard) as DataCardView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = IdcheckioSdkCardDataBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no reference to a destroyed view hierarchy.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val faceVisible = dataCardView.isFaceVisible

        // The photo is decoded only when the file exists, otherwise the image stays empty. When
        // the face is hidden or its path is null, the guideline moves to 0 so the image column
        // takes no width.
        if (faceVisible && dataCardView.face != null) {
            val facePhotoPath = dataCardView.face
            if (facePhotoPath != null) {
                val facePhotoFile = File(facePhotoPath)
                if (facePhotoFile.exists()) {
                    val bitmapBof: Bitmap = BitmapFactory.decodeFile(facePhotoFile.absolutePath)
                    val drawable = RoundedBitmapDrawableFactory.create(requireContext().resources, bitmapBof)
                    val radius = requireContext().resources.getDimension(R.dimen.idcheckio_data_box_radius)
                    drawable.cornerRadius = radius
                    binding.idcheckioSdkIvData.setImageDrawable(drawable)
                }
            }
        } else {
            val guideline = view.findViewById<Guideline>(R.id.guideline_vertical_image)
            guideline?.setGuidelinePercent(0f)
        }
        // Visibility follows the flag alone, even when no photo was loaded.
        binding.idcheckioSdkIvData.setVisibility(faceVisible)

        // Fields
        val fields = dataCardView.fields

        // Index of the first field not yet shown. Each fillField call returns it advanced by one
        // only when it filled a slot.
        var nextFieldIndex = 0
        nextFieldIndex = fillField(binding.idcheckioSdkFieldSmall1, fields, nextFieldIndex)
        nextFieldIndex = fillField(binding.idcheckioSdkFieldSmall2, fields, nextFieldIndex)
        nextFieldIndex = fillField(binding.idcheckioSdkFieldSmall3, fields, nextFieldIndex)
        // The second-column slots are looked up by id because a layout may lack them. A missing
        // slot consumes no field.
        nextFieldIndex = fillField(R.id.idcheckio_sdk_field_small_1_column_2, fields, nextFieldIndex)
        nextFieldIndex = fillField(R.id.idcheckio_sdk_field_small_2_column_2, fields, nextFieldIndex)
        nextFieldIndex = fillField(R.id.idcheckio_sdk_field_small_3_column_2, fields, nextFieldIndex)

        // Example: with 8 fields and all six slots present, indices 6 and 7 remain. With 4 fields,
        // the last two slots are hidden and this list is empty.
        val remainingFields = if (nextFieldIndex < fields.size)
            fields.subList(nextFieldIndex, fields.size)
        else
            emptyList()

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same LayoutParams instance is passed to every added DataView.
        layoutParams.topMargin = requireContext().resources.getDimension(R.dimen.margin_small).roundToInt()


        // The right container is used only if the inflated layout contains it.
        val layouts = if (view.findViewById<View>(R.id.idcheckio_sdk_ll_right_fields) != null) {
            listOf(binding.idcheckioSdkLlFields, binding.idcheckioSdkLlRightFields)
        } else {
            listOf(binding.idcheckioSdkLlFields)
        }

        for ((position, field) in remainingFields.withIndex()) {
            val dataView = DataView(requireContext())
            dataView.setValues(field.label, field.value)

            // position modulo the container count alternates placement. With two containers,
            // leftover 0 goes left, 1 goes right and 2 goes left again.
            layouts[position % layouts.size]?.addView(dataView, layoutParams)
        }

        binding.idcheckioSdkBtnCard.setOnClickListener {
            successOrFailure?.onSuccess()
        }

        // Decline button
        binding.idcheckioSdkDeclineBtnCard.setOnClickListener {
            successOrFailure?.onFailure()
        }
    }

    /**
     * Returns fieldIndex unchanged when there is no view or no DataView with that id.
     */
    private fun fillField(
        @IdRes viewId: Int,
        fields: List<DataCardView.Field>,
        fieldIndex: Int
    ): Int {
        val dataView = view?.findViewById<DataView>(viewId)
        return if (dataView != null) {
            return fillField(dataView, fields, fieldIndex)
        } else {
            fieldIndex
        }
    }

    private fun fillField(
        view: DataView,
        fields: List<DataCardView.Field>,
        fieldIndex: Int
    ): Int {
        val isDataAvailable = fieldIndex < fields.size
        // INVISIBLE rather than GONE keeps the empty slot's space, so the grid does not shift.
        view.visibility = if (isDataAvailable) View.VISIBLE else View.INVISIBLE

        var localFieldIndex = fieldIndex

        if (isDataAvailable) {
            // The label is read at the current index, and the post-increment on the value read
            // then advances it, so both come from the same field.
            view.setValues(fields[localFieldIndex].label, fields[localFieldIndex++].value)
        }

        return localFieldIndex
    }
}

package com.welnolin.idcheckio.sdk.service.view.tutorial.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.databinding.IdcheckioSdkErrorPopupBinding
import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.extension.setColorToGradientBackground
import java.io.Serializable

/**
 * Fragment that displays an error message.
 * The displayed data is configured through the [DataToDisplay] class given to [createFragment].
 */
public class ErrorFragment : Fragment() {

    /**
     * Not stored in the arguments, so a recreated fragment starts with null here until the adapter
     * sets it again on bind.
     */
    var successOrFailure: SuccessOrFailure? = null
    private lateinit var dataToDisplay: DataToDisplay
    private lateinit var theme: CardTheme

    private var _binding: IdcheckioSdkErrorPopupBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * This class holds the data to display in the Fragment.
     */
    public data class DataToDisplay(
        val iconId: Int,
        val textId: Int,
        val buttonTextId: Int = R.string.axt_common_ok,
    ) : Serializable

    /**
     * Builds a new fragment; this receiver is only a factory. Theme and data go into the arguments
     * so they survive recreation, but the callback cannot and is assigned directly.
     */
    fun createFragment(successOrFailure: SuccessOrFailure, dataToDisplay: DataToDisplay, theme: CardTheme) =
        ErrorFragment().apply {
            arguments = Bundle().apply {
                putSerializable("theme", theme)
                putSerializable("data_to_display", dataToDisplay)
            }
            this.successOrFailure = successOrFailure
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        theme = requireArguments().getSerializable("theme") as CardTheme
        dataToDisplay = requireArguments().getSerializable("data_to_display") as DataToDisplay
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = IdcheckioSdkErrorPopupBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance remains.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        binding.idcheckioSdkVCard.setBackgroundColor(theme.foregroundColor)
        // This contrast color always tints the icon and is the text fallback, keeping both
        // readable on the card background.
        val textColor: Int = ImageUtils.getContrastColor(theme.foregroundColor)

        with(binding) {
            idcheckioSdkText.setText(dataToDisplay.textId)
            // A theme text color, when set, overrides the computed contrast color for the text
            // only.
            idcheckioSdkText.setTextColor(theme.textColor ?: textColor)

            val drawable = ContextCompat.getDrawable(context, dataToDisplay.iconId)
            // getDrawable can return null; the icon is then cleared instead of tinted.
            drawable?.setTint(textColor)
            idcheckioSdkIcon.setImageDrawable(drawable)

            with(idcheckioSdkBtnSuccess) {
                setOnClickListener {
                    successOrFailure?.onSuccess()
                }
                setText(dataToDisplay.buttonTextId)
                setColorToGradientBackground(theme.primaryColor)
                setTextColor(ImageUtils.getContrastColor(theme.primaryColor))
            }

            // Only the success button is offered: the failure button gets its color but stays
            // hidden.
            with(idcheckioSdkBtnFailure) {
                setTextColor(theme.primaryColor)
                visibility = View.GONE
            }
        }
    }
}

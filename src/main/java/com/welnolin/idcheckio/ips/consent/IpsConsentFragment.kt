/*
 * Renders the consent card and turns user input into actions for its view model. Each new
 * IpsConsentState reaches onChanged, which reapplies the theme, fills the terms text and the data
 * privacy check with links chosen from the onboarding type and device language, and sets the
 * button, check and footer from that state. The state-independent card parts and the continue
 * button's GoToNextStep are set once in onViewCreated, while each check's text and box are tied to
 * a SelectCheck action inside initializeCheckBox. The view binding exists only between
 * onCreateView and onDestroyView, so every use of binding must fall inside that window.
 */
package com.welnolin.idcheckio.ips.consent

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import com.welnolin.idcheckio.ips.common.BaseFragment
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.OnboardingType
import com.welnolin.idcheckio.sdk.databinding.IpsFragmentConsentBinding
import com.welnolin.idcheckio.sdk.service.view.customview.CheckView
import com.welnolin.idcheckio.sdk.service.view.setGenericCardItems
import com.welnolin.idcheckio.sdk.service.view.setGenericCardSvgColor
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt
import com.welnolin.idcheckio.sdk.utils.URL
import com.welnolin.idcheckio.sdk.utils.ViewUtils
import com.welnolin.idcheckio.sdk.utils.extension.applyThemeToCard
import com.welnolin.idcheckio.sdk.utils.extension.dispatch
import com.welnolin.idcheckio.sdk.utils.extension.handleUrlClicks
import com.welnolin.idcheckio.sdk.utils.extension.setColorToGradientBackground
import com.welnolin.idcheckio.sdk.utils.extension.setHtmlText
import androidx.transition.TransitionInflater
import java.util.Locale

internal class IpsConsentFragment :
    BaseFragment<IpsConsentState, IpsConsentAction, IpsConsentViewModel>(IpsConsentViewModel::class.java) {
    companion object {
        /**
         * Threshold in pixels, compared against the card image's measured width and height.
         */
        private const val IMAGE_MIN_SIZE = 150
    }

    private var _binding: IpsFragmentConsentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    /**
     * Resolves the data privacy URL for the onboarding type; the when is the return value, so any
     * new OnboardingType value must get a branch here or the code will not compile.
     */
    private fun getDataPrivacyLink(onboardingType: OnboardingType): String {
        val language = Locale.getDefault().language
        return when (onboardingType) {
            OnboardingType.PVID,
            OnboardingType.NONE -> {
                // PVID and NONE links come only in French or English: a device language of "fr"
                // keeps French, while "de" or any other language falls back to English.
                val pvidLanguage = if (language == Locale.FRENCH.language) {
                    Locale.FRENCH.language
                } else {
                    Locale.ENGLISH.language
                }
                URL.getPvidConsentDataPrivacy(pvidLanguage)
            }
            OnboardingType.ETSI -> {
                // ETSI links come only in Romanian or English: "ro" keeps Romanian, and every
                // other device language gives English.
                val etsiLanguage = if (language == Locale("ro").language) {
                    Locale("ro").language
                } else {
                    Locale.ENGLISH.language
                }
                URL.getEtsiConsentDataPrivacy(etsiLanguage)
            }
        }
    }

    /**
     * Same language choice as getDataPrivacyLink, but resolving the terms and conditions URL
     * instead.
     */
    private fun getTermsAndConditionsLink(onboardingType: OnboardingType): String {
        val language = Locale.getDefault().language
        return when (onboardingType) {
            OnboardingType.PVID,
            OnboardingType.NONE -> {
                val pvidLanguage = if (language == Locale.FRENCH.language) {
                    Locale.FRENCH.language
                } else {
                    Locale.ENGLISH.language
                }
                URL.getPvidTermsAndConditions(pvidLanguage)
            }
            OnboardingType.ETSI -> {
                val etsiLanguage = if (language == Locale("ro").language) {
                    Locale("ro").language
                } else {
                    Locale.ENGLISH.language
                }
                URL.getEtsiTermsAndConditions(etsiLanguage)
            }
        }
    }

    /**
     * Styles one CheckView for checkType and fills its label from stringId, with params spread in
     * as the string's format arguments; it runs again on every state change, reapplying colors,
     * text and link handling to the same view.
     */
    private fun initializeCheckBox(
        checkView: CheckView,
        checkType: CheckType,
        stringId: Int,
        primaryColor: Int,
        foregroundColor: Int,
        params: Array<String> = emptyArray()

    ) {
        // The label color contrasts with the card's foreground color, and the box background takes
        // the light or dark resource depending on how light that foreground is.
        val contrastColor = ImageUtils.getContrastColor(foregroundColor)
        val isLight = ImageUtils.isColorLight(foregroundColor)

        checkView.apply {
            setBoxBackgroundColor(
                ResourcesUtilsKt.getCompatColor(
                    requireContext(),
                    if (isLight) {
                        R.color.idcheckio_sdk_box_background_light
                    } else {
                        R.color.idcheckio_sdk_box_background_dark
                    }
                )
            )
            setColor(primaryColor)
            // The box and its text label are each passed to dispatch with the same SelectCheck
            // action for checkType.
            dispatch(this@IpsConsentFragment, IpsConsentAction.SelectCheck(checkType))
        }

        checkView.findViewById<TextView>(R.id.idcheckio_sdk_tv_check_content)?.apply {
            setHtmlText(stringId, *params)
            setTextColor(contrastColor)
            dispatch(this@IpsConsentFragment, IpsConsentAction.SelectCheck(checkType))
            // Links inside the check label are drawn in the primary color and open through an
            // ACTION_VIEW intent built from the clicked URL.
            handleUrlClicks(primaryColor) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        }
    }

    /**
     * Slide transitions are set here, before any view exists, so they apply when the fragment
     * enters and leaves.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_end)
        exitTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.slide_start)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = IpsFragmentConsentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding releases the view hierarchy while the fragment object can outlive it;
     * binding must not be read after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Card content that does not depend on state; clicking the right button dispatches
        // GoToNextStep.
        setGenericCardItems(
            view,
            id = R.drawable.idcheckio_sdk_svg_data_privacy,
            titleTextId = R.string.axt_consent_title,
            buttonTextId = R.string.axt_continue,
            buttonImageId = R.drawable.idcheckio_sdk_icon_right_arrow,
            onRightButtonClicked = { dispatch(IpsConsentAction.GoToNextStep) }
        )
    }

    /**
     * Called for each new state; every value below is recomputed from that state, so the screen
     * reflects whatever the latest state holds.
     */
    override fun onChanged(state: IpsConsentState) {
        val cardLayout = binding.root
        val onboardingType = state.onboardingType

        cardLayout.apply {
            applyThemeToCard(state.theme)

            // Measured size is only known at pre-draw, so the check waits until then: an image
            // measured 200 by 200 gets the themed SVG, while 200 by 120 fails the height test and
            // is hidden.
            binding.idcheckioSdkIvCardImage.doOnPreDraw {
                if (it.measuredWidth > IMAGE_MIN_SIZE && it.measuredHeight > IMAGE_MIN_SIZE) {
                    setGenericCardSvgColor(
                        this,
                        R.drawable.idcheckio_sdk_svg_data_privacy,
                        state.theme.primaryColor
                    )
                } else {
                    it.visibility = View.GONE
                }
            }

             // The terms text takes the terms and conditions link for the current onboarding type
             // as its argument, and its links open through an ACTION_VIEW intent.
             binding.idcheckioSdkTvCardContent?.apply {
                 setHtmlText(
                     R.string.axt_other_consent_terms_and_conditions,
                     getTermsAndConditionsLink(state.onboardingType)
                 )
                 handleUrlClicks(state.theme.primaryColor, true) {
                     startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                 }
             }

             // The continue button is enabled only when the state says so; refreshDrawableState
             // makes the color state list on the gradient follow the new enabled flag.
             binding.idcheckioSdkBtnCard.apply {
                 isEnabled = state.isButtonEnabled
                 setColorToGradientBackground(
                     ViewUtils.getButtonColorStateList(
                         requireContext(),
                         state.theme.primaryColor
                     )
                 )
                 refreshDrawableState()
             }

            binding.idcheckioSdkCheckViewDataPrivacy.apply {
                // Selection is copied from state on each update, so the box shows the view model's
                // value.
                isSelected = state.isDataPrivacyCheckSelected
                // The data privacy string gets two format arguments, the name first and the
                // privacy link second, in that order.
                initializeCheckBox(
                    this,
                    CheckType.DATA_PRIVACY,
                    onboardingType.dataPrivacy,
                    state.theme.primaryColor,
                    state.theme.foregroundColor,
                    arrayOf(
                        state.name,
                        getDataPrivacyLink(onboardingType)
                    )
                )
            }

             // The footer background matches the card's foreground color, and the footer is
             // removed from layout entirely when the logo is not visible.
             binding.idcheckioSdkFooter.apply {
                 setBackgroundColor(state.theme.foregroundColor)
                 visibility = if (state.isLogoVisible) View.VISIBLE else View.GONE
             }
         }
    }
}

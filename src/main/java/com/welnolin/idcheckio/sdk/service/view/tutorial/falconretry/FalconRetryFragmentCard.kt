/*
 * A single retry card for a ViewPager, built from a FalconRetryType. createFragment puts the theme
 * and retry type into the arguments bundle, onCreate reads the type back, and then the type drives
 * both which layout onCreateView inflates and what onViewCreated binds into it. onCreate must run
 * before either view callback, because retryType is lateinit. The callback is a plain field rather
 * than an argument, so a card the system recreates has none until FalconRetryTutorialAdapter sets
 * it again.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.falconretry

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.ui.FalconRetryType
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.FillViewWithTips
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.OnePageTutorialInteractor
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.ThemedFragment
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.ResourcesUtilsKt
import com.welnolin.idcheckio.sdk.utils.SvgUtils
import com.welnolin.idcheckio.sdk.utils.extension.setVisibility
import com.welnolin.idcheckio.sdk.utils.extension.setHtmlText
import com.welnolin.idcheckio.sdk.utils.extension.packedDrawable

class FalconRetryFragmentCard : ThemedFragment() {

    /**
     * Set only in onCreate from the "retry_type" argument; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var retryType: FalconRetryType

    /**
     * Not saved in the arguments, so it is null after recreation until the adapter rebinds it;
     * clicks made meanwhile do nothing because of the ?. call.
     */
    var callback: OnePageTutorialInteractor? = null

    /**
     * Builds and returns a new card, so the instance it is called on serves only as a factory;
     * "retry_type" is read back in onCreate, while "theme" is not read in this class.
     */
    fun createFragment(theme: CardTheme, retryType: FalconRetryType, callback: OnePageTutorialInteractor) =
        FalconRetryFragmentCard().apply {
            arguments = Bundle().apply {
                putSerializable("theme", theme)
                putSerializable("retry_type", retryType)
            }
            this.callback = callback
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retryType = requireArguments().getSerializable("retry_type") as FalconRetryType
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = retryType.tipList?.let {
        // A non-empty tipList picks the tips layout; a null or empty list falls back to the error
        // card layout, e.g. listOf() gives the error card.
        if (it.isNotEmpty()) {
            inflater.inflate(R.layout.idcheckio_sdk_card_liveness_tips, container, false)
        } else {
            inflater.inflate(R.layout.idcheckio_sdk_card_error_card, container, false)
        }
    } ?: inflater.inflate(R.layout.idcheckio_sdk_card_error_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Text colour and lightness both come from the theme foreground; isColorLight later
        // chooses the content tint and is passed on to the tips.
        val foreground = theme.foregroundColor
        val color = ImageUtils.getContrastColor(foreground)
        val isColorLight = ImageUtils.isColorLight(foreground)

        // Title and button are looked up without ?., so both layouts must contain those ids, while
        // the other views are skipped when absent.
        view.findViewById<TextView>(R.id.idcheckio_sdk_tv_card_title).setText(retryType.title)

        view.findViewById<TextView>(R.id.idcheckio_sdk_small_text)?.setVisibility(false)

        view.findViewById<TextView>(R.id.idcheckio_sdk_tv_no_retry)?.setVisibility(false)

        retryType.image?.let {
            view.findViewById<ImageView>(R.id.idcheckio_sdk_iv_card_image)?.apply {
                setImageResource(it)
                // The resource is shown first, then its SVG is recoloured with the theme primary
                // colour.
                SvgUtils.changePrimaryColorInSvg(requireContext(), it, this, theme.primaryColor)
            }
        }

        retryType.content?.let {
            view.findViewById<TextView>(R.id.idcheckio_sdk_tv_card_content)?.apply {
                setHtmlText(it)
                // Only a dark foreground swaps the content background to the dark warning tint.
                if (!isColorLight) {
                    backgroundTintList = ColorStateList.valueOf(
                        ResourcesUtilsKt.getCompatColor(context, R.color.idcheckio_sdk_retry_warning_dark)
                    )
                }
                setTextColor(color)
            }
        }

        view.findViewById<Button>(R.id.idcheckio_sdk_btn_card).apply{
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(view.resources, R.drawable.idcheckio_sdk_icon_refresh, null),
                null,
                null,
                null
            )
            setText(retryType.buttonText)
            packedDrawable(0)
            // The click is forwarded to whichever callback is attached when it happens, not when
            // the view was built.
            setOnClickListener { callback?.startProcess() }
        }

        // Tips are filled only when tipList is non-null; the right-hand container lookup is not
        // null-safe.
        retryType.tipList?.let {
            val layoutTipsRight = view.findViewById<LinearLayout>(R.id.idcheckio_sdk_tips_container_right)

            FillViewWithTips().fillWithTips(
                requireContext(),
                view.findViewById<ViewGroup>(R.id.idcheckio_sdk_tips_container),
                layoutTipsRight,
                it,
                isColorLight,
                color
            )
        }
    }
}

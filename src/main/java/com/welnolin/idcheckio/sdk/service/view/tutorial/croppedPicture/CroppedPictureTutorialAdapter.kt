/*
 * Feeds a one-page pager with a CroppedPictureFragmentCard. createFragment builds that page for
 * Page.FIRST.index and rejects any other position. onBindViewHolder finds the fragment already
 * attached for the holder and hands it the adapter's callback, since a restored fragment does not
 * carry the callback in its arguments.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.croppedPicture

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentViewHolder

import com.welnolin.idcheckio.sdk.manager.steps.SuccessOrFailure
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.Base1PageAdapter
import com.welnolin.idcheckio.sdk.utils.FragmentUtils

/**
 * Custom adapter to display cropped picture screen.
 */
class CroppedPictureTutorialAdapter(fragment: Fragment,
                                    private val successOrFailure: SuccessOrFailure,
                                    private val croppedImage: String?,
                                    private val cardTheme: CardTheme) :
    Base1PageAdapter(fragment) {

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any> ) {
        super.onBindViewHolder(holder, position, payloads)
        // The lookup is keyed by holder.itemId; if the result is not a CroppedPictureFragmentCard,
        // the when matches nothing and no assignment happens.
        val currentFragment = FragmentUtils.getFragmentByTag(holder.itemId, fragmentManager)
        when (currentFragment) {
            is CroppedPictureFragmentCard -> {
                currentFragment.successOrFailure = successOrFailure
            }
        }
    }

    /* Create a ThemedFragment for each page of the tutorial. */
    override fun createFragment(position: Int): CroppedPictureFragmentCard {
        return when (position) {
            Page.FIRST.index -> {
                CroppedPictureFragmentCard().createFragment(cardTheme, croppedImage, successOrFailure)
            }
            else -> {
                // Only one page exists, so any other position is treated as an error.
                throw IllegalArgumentException("Position $position not managed.")
            }
        }
    }

}

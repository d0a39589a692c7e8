package com.welnolin.idcheckio.sdk.service.view.tutorial.startnfc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.welnolin.idcheckio.sdk.service.view.tutorial.CardTheme
import com.welnolin.idcheckio.sdk.service.view.tutorial.common.OnePageTutorialManager
import com.welnolin.idcheckio.sdk.utils.FragmentUtils

/**
 * Adapter used to display tutorial pages using a ViewPager2
 *
 * @property[tutorialInteraction] Link to the interactions between the tutorial and the whole start NFC UI
 * @property[cardTheme] Customization of the tutorial card
 * @property[nfcType] The type of NFC document ([NfcType]).
 */
class StartNfcTutorialAdapter(
    fragment: Fragment,
    private val tutorialInteraction: OnePageTutorialManager,
    private val cardTheme: CardTheme,
    private val nfcType: NfcType
) : FragmentStateAdapter(fragment) {

    /**
     * Supported pages for the tutorial
     */
    enum class Page(val index: Int) {
        FIRST(index = 0),
        /**
         * COUNT is the number of pages, not a page; it must equal the last page index plus one.
         */
        COUNT(index = 1)
    }

    /**
     * Child manager of the host fragment, used to find page fragments by tag.
     */
    private val fragmentManager: FragmentManager = fragment.childFragmentManager

    override fun getItemCount(): Int = Page.COUNT.index

    /**
     * Only position 0 is supported; any other position throws.
     */
    override fun createFragment(position: Int): StartNfcFragmentCard {
        return when (position) {
            Page.FIRST.index -> StartNfcFragmentCard().createFragment(
                theme = cardTheme,
                tutorialInteractor = tutorialInteraction,
                nfcType = nfcType
            )
            else -> {
                throw IllegalArgumentException("Position $position not managed.")
            }
        }
    }

    // TODO findFragmentByTag should not be used
    // use alternate implementation or fragment reference
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Hacky : Fragment is recreated from configuration changes, and only default constructor is used
        // In order to keep the tutorial interactor, we do this
        val fragment = FragmentUtils.getFragmentByTag(holder.itemId, fragmentManager)
        if (fragment is StartNfcFragmentCard) {
            fragment.tutorialInteraction = tutorialInteraction
        }
    }
}

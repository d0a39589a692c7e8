/*
 * Base class for one-page ViewPager2 fragment adapters; subclasses supply createFragment and can
 * look up pages via the child fragment manager.
 */
package com.welnolin.idcheckio.sdk.service.view.tutorial.common

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Superclass for ViewPager adapters with 1 page of tutorial.
 */
abstract class Base1PageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * COUNT is not a page; its index doubles as the item count.
     */
    enum class Page(val index: Int) {
        FIRST(0),
        COUNT(1),
    }

    protected val fragmentManager = fragment.childFragmentManager

    override fun getItemCount(): Int {
        return Page.COUNT.index
    }
}

/*
 * Looks up a fragment by the tag "f" plus an item id; for example, id 3 gives "f3".
 */
package com.welnolin.idcheckio.sdk.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentUtils {

    fun getFragmentByTag(itemId: Long, fragmentManager: FragmentManager): Fragment? =
            fragmentManager.findFragmentByTag("f$itemId")
}

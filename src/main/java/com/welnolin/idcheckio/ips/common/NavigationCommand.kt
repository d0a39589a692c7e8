package com.welnolin.idcheckio.ips.common

import androidx.navigation.NavDirections

/**
 * Navigation instructions.
 */
sealed class NavigationCommand {

    /**
     * Navigate to the given destination.
     */
    data class To(val directions: NavDirections) : NavigationCommand()

    /**
     * Navigate back to the previous destination.
     */
    object Back : NavigationCommand()
}

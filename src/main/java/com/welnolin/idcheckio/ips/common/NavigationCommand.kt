package com.welnolin.idcheckio.ips.common

import androidx.navigation.NavDirections as o

/**
 * Navigation instructions.
 */
sealed class NavigationCommand {

    /**
     * Navigate to the given destination.
     */
    data class To(val directions: o) : NavigationCommand()

    /**
     * Navigate back to the previous destination.
     */
    object Back : NavigationCommand()
}

package com.welnolin.idcheckio.ips.common

import R1.o

/**
 * Navigation instructions.
 */
internal sealed class NavigationCommand {

    /**
     * Navigate to the given destination.
     */
    data class To(val directions: o) : NavigationCommand()

    /**
     * Navigate back to the previous destination.
     */
    object Back : NavigationCommand()
}

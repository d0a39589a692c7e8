package app.booking10

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that renders the booking costs content.
 */
internal object CostsSingletons {

    /**
     * Cached composable lambda for the costs content.
     */
    private var costsContent: @Composable () -> Unit = { bookingCostsComposable() }

    /**
     * Every read returns the one stored lambda, which this object never reassigns.
     */
    val getCostsContent: @Composable () -> Unit
        get() = costsContent
}

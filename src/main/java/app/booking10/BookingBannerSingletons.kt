package app.booking10

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that renders the booking banner content.
 */
internal object BookingBannerSingletons {

    /**
     * Cached composable lambda for the banner content.
     */
    private var bannerContent: @Composable () -> Unit = { bookingBannerComposable() }

    /**
     * Every read returns the one stored lambda, which this object never reassigns.
     */
    val getBannerContent: @Composable () -> Unit
        get() = bannerContent
}

/*
 * Renders booking banners in the design theme. bookingBanner turns string resource ids into text
 * and draws a full-width banner, BookingBanner maps an Amount to one banner variant, and
 * bookingBannerComposable hosts BookingBannerContent inside DiProvider with AppDi.di.
 */
package app.booking10

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.bookingdetail.AppDi
import app.pricing.Amount
import app.pricing.Payment
import app.resources.StringsRes
import app.theme.DesignSystemTheme as BookingTheme
import app.ui.util.doNothing
import banner.BannerType
import banner.Banner as showBanner
import di4.DiProvider

@Composable
fun bookingBanner(
    bannerType: BannerType,
    titleRes: Int,
    subtitleRes: Int? = null,
    onClick: (() -> Unit)? = null,
) = BookingTheme {
    val title = stringResource(id = titleRes)
    // A null subtitleRes skips the resource lookup and passes a null detail, as the Gbp case does.
    val subtitle = subtitleRes?.let { stringResource(id = it) }
    showBanner(
        bannerType = bannerType,
        message = title,
        modifier = Modifier.fillMaxWidth(),
        detail = subtitle,
        false,
        onClick = onClick,
    )
}

@Suppress("AnnotationChecks")
@Composable
fun bookingBannerComposable() =
    DiProvider(AppDi.di) { BookingBannerContent() }

/**
 * Picks the banner from the amount. Only the Eur banner is clickable, and a click emits
 * Payment.Wallet.
 */
@Composable
internal fun BookingBanner(
    amount: Amount,
    onEvent: (Payment) -> Unit,
) = BookingTheme {
    when (amount) {
        // Usd and any other Amount render nothing, while Gbp shows a Tertiary banner with only a
        // title and no click handler.
        Amount.Usd -> doNothing()
        Amount.Eur -> bookingBanner(
            bannerType = BannerType.Primary,
            titleRes = StringsRes.bannerTitle,
            subtitleRes = StringsRes.bannerSubtitle,
            onClick = { onEvent(Payment.Wallet) },
        )
        Amount.Gbp -> bookingBanner(
            bannerType = BannerType.Tertiary,
            titleRes = StringsRes.tertiaryBannerTitle,
        )
        else -> Unit
    }
}

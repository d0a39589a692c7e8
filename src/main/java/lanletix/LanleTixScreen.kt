/*
 * Shows map banners for a booking requirement. The screen entry point runs
 * LanleTixComposables.composable inside a module scope, and MapBanners turns one
 * BookingRequirement into at most one LanleTix banner. Tapping a banner that has a step forwards
 * that BookingStep to the caller's onClick. Only the credits requirement reads a value from the
 * requirement itself, and it formats that value only when a formatter is supplied.
 */
package lanletix

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.booking15.BookingRequirement
import app.booking15.BookingStep
import app.format.CreditsFormatter
import app.ui.util.doNothing
import banner.BannerType
import app.di.ModuleScope
import di.module.lanleTixTag
import galnotec.R
import injection.mainDi

@Composable
fun LanleTixScreen() {
    // The whole screen runs in the map screen's container (mainDi) with the banner's own module.
    ModuleScope(lanleTixTag, mainDi, LanleTixComposables.composable)
}

/**
 * The formatter is read only by the credits branch. Because onClick defaults to NoOpHandler, the
 * step of any clickable banner is dropped unless the caller passes its own handler.
 */
@Composable
internal fun MapBanners(
    requirement: BookingRequirement,
    formatter: CreditsFormatter? = null,
    onClick: (BookingStep) -> Unit = NoOpHandler
) {
    // Each requirement maps to a fixed banner type and title. Some also get a description and a
    // BookingStep passed to onClick. Banners built without onClick fall back to LanleTix's own
    // default.
    when (requirement) {
        // Pending, Archived, Unverified, Unlocked and Rejected banners show a title only, with no
        // description and no step to forward.
        BookingRequirement.PendingRequirement -> {
            LanleTix(
                type = BannerType.Tertiary,
                title = stringResource(R.string.map_banner_pending_title)
            )
        }
        // The only requirement that leads to ReviewedStep.
        BookingRequirement.ReactivatedRequirement -> {
            LanleTix(
                type = BannerType.Secondary,
                title = stringResource(R.string.map_banner_reactivated_title),
                description = stringResource(R.string.map_banner_reactivated_description),
                onClick = { onClick(BookingStep.ReviewedStep) }
            )
        }
        BookingRequirement.ArchivedRequirement -> {
            LanleTix(
                type = BannerType.Primary,
                title = stringResource(R.string.map_banner_archived_title)
            )
        }
        BookingRequirement.RestoredRequirement -> {
            LanleTix(
                type = BannerType.Primary,
                title = stringResource(R.string.map_banner_restored_title),
                description = stringResource(R.string.map_banner_restored_description),
                onClick = { onClick(BookingStep.ArchivedStep) }
            )
        }
        // Deleted and Exempt use their own texts but both send RefundedStep, so a change to one
        // step does not carry over to the other.
        BookingRequirement.DeletedRequirement -> {
            LanleTix(
                type = BannerType.Primary,
                title = stringResource(R.string.map_banner_deleted_title),
                description = stringResource(R.string.map_banner_deleted_description),
                onClick = { onClick(BookingStep.RefundedStep) }
            )
        }
        // Eligible and the credits requirement both send PaidStep.
        BookingRequirement.Eligible -> {
            LanleTix(
                type = BannerType.Tertiary,
                title = stringResource(R.string.map_banner_eligible_title),
                description = stringResource(R.string.map_banner_eligible_description),
                onClick = { onClick(BookingStep.PaidStep) }
            )
        }
        BookingRequirement.Verified -> {
            LanleTix(
                type = BannerType.Secondary,
                title = stringResource(R.string.map_banner_verified_title),
                description = stringResource(R.string.map_banner_verified_description),
                onClick = { onClick(BookingStep.RescheduledStep) }
            )
        }
        BookingRequirement.ExemptRequirement -> {
            LanleTix(
                type = BannerType.Primary,
                title = stringResource(R.string.map_banner_exempt_title),
                description = stringResource(R.string.map_banner_exempt_description),
                onClick = { onClick(BookingStep.RefundedStep) }
            )
        }
        BookingRequirement.Unverified -> {
            LanleTix(
                type = BannerType.Primary,
                title = stringResource(R.string.map_banner_unverified_title)
            )
        }
        BookingRequirement.UnlockedRequirement -> {
            LanleTix(
                type = BannerType.Primary,
                title = stringResource(R.string.map_banner_unlocked_title)
            )
        }
        // NoDocuments and NoCredits share one description string but send different steps:
        // ConfirmedStep here and CancelledStep below. Editing that shared string changes both
        // banners.
        BookingRequirement.NoDocuments -> {
            LanleTix(
                type = BannerType.Primary,
                title = stringResource(R.string.map_banner_no_documents_title),
                description = stringResource(R.string.map_banner_no_documents_or_credits_description),
                onClick = { onClick(BookingStep.ConfirmedStep) }
            )
        }
        BookingRequirement.NoCredits -> {
            LanleTix(
                type = BannerType.Primary,
                title = stringResource(R.string.map_banner_no_credits_title),
                description = stringResource(R.string.map_banner_no_documents_or_credits_description),
                onClick = { onClick(BookingStep.CancelledStep) }
            )
        }
        // Locked and Suspended share both the description and PendingStep and differ only in their
        // titles.
        BookingRequirement.LockedRequirement -> {
            LanleTix(
                type = BannerType.Primary,
                title = stringResource(R.string.map_banner_locked_title),
                description = stringResource(R.string.map_banner_locked_or_suspended_description),
                onClick = { onClick(BookingStep.PendingStep) }
            )
        }
        BookingRequirement.SuspendedRequirement -> {
            LanleTix(
                type = BannerType.Primary,
                title = stringResource(R.string.map_banner_suspended_title),
                description = stringResource(R.string.map_banner_locked_or_suspended_description),
                onClick = { onClick(BookingStep.PendingStep) }
            )
        }
        is BookingRequirement.RejectedRequirement -> {
            // The branch matches by type, yet no field of the rejected requirement reaches the
            // banner, so every instance shows the same title.
            LanleTix(
                type = BannerType.Primary,
                title = stringResource(R.string.map_banner_rejected_title)
            )
        }
        // Approved is the only requirement that composes nothing, so the map shows no banner for
        // it.
        BookingRequirement.ApprovedRequirement -> {
            doNothing()
        }
        is BookingRequirement.DocumentMissing -> {
            // As with the rejected case, the matched instance's fields are not read, and every
            // missing document gets the same title and ExpiredStep.
            LanleTix(
                type = BannerType.Tertiary,
                title = stringResource(R.string.map_banner_document_missing_title),
                description = stringResource(R.string.map_banner_document_missing_description),
                onClick = { onClick(BookingStep.ExpiredStep) }
            )
        }
        is BookingRequirement.BookingRequiresCredits -> {
            // The minimum credits fill the title's placeholder. This is the formatter's string
            // when a formatter is given, and otherwise the raw minimumRequiredCredits value passed
            // unformatted, so the resource's placeholder must accept that value's type.
            LanleTix(
                type = BannerType.Tertiary,
                title = stringResource(R.string.map_banner_requires_credits_title, formatter?.formatCredits(requirement.minimumRequiredCredits) ?: requirement.minimumRequiredCredits),
                description = stringResource(R.string.map_banner_requires_credits_description),
                onClick = { onClick(BookingStep.PaidStep) }
            )
        }
    }
}

/*
 * Lists booking lifecycle stages as stateless singletons in a sealed set; an exhaustive when must
 * handle each one, and no transitions between stages are defined here.
 */
package app.booking15

sealed interface BookingStep {
    object DraftStep : BookingStep

    object PendingStep : BookingStep

    object ConfirmedStep : BookingStep

    object CancelledStep : BookingStep

    object PaidStep : BookingStep

    object RefundedStep : BookingStep

    object ExpiredStep : BookingStep

    object ReviewedStep : BookingStep

    object ArchivedStep : BookingStep

    object RescheduledStep : BookingStep

    object ClosedStep : BookingStep
}

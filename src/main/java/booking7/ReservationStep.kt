package booking7

/**
 * Sealed class representing the different steps of the reservation process.
 */
sealed class ReservationStep {
    /**
     * Represents the default step.
     */
    object ReservationStepDefault : ReservationStep()

    /**
     * Represents the confirmation step.
     */
    object ReservationStepConfirm : ReservationStep()

    /**
     * Represents the review step.
     */
    object ReservationStepReview : ReservationStep()

    /**
     * Represents the payment step.
     */
    object ReservationStepPayment : ReservationStep()

    /**
     * Represents the done step.
     */
    object ReservationStepDone : ReservationStep()
}

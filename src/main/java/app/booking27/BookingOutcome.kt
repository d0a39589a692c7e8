package app.booking27

/**
 * A `when` expression over these seven outcomes must cover each one.
 */
sealed class BookingOutcome {

    object BookingOutcomeA : BookingOutcome()
    object BookingOutcomeB : BookingOutcome()
    object BookingOutcomeC : BookingOutcome()
    object BookingOutcomeD : BookingOutcome()
    object BookingOutcomeE : BookingOutcome()
    object BookingOutcomeF : BookingOutcome()
    object BookingOutcomeG : BookingOutcome()
}

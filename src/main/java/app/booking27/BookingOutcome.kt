/*
 * Lists seven booking outcomes as stateless singleton cases, so a when over them can be
 * exhaustive.
 */
package app.booking27

sealed class BookingOutcome {

    object Code1101 : BookingOutcome()
    object Generic : BookingOutcome()
    object Code1102 : BookingOutcome()
    object Code1103 : BookingOutcome()
    object Code1104 : BookingOutcome()
    object Code1105 : BookingOutcome()
    object Code1106 : BookingOutcome()
}

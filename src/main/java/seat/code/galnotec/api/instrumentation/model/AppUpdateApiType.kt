/*
 * A closed set of two outcomes: a mandatory update or none.
 */
package seat.code.galnotec.api.instrumentation.model

sealed interface AppUpdateApiType {
    object MandatoryUpdate : AppUpdateApiType

    object NoUpdate : AppUpdateApiType
}

/*
 * Lists the kinds of credit a sub-balance can hold; UNKNOWN is the sub-balance default.
 */
package seat.code.galnotec.api.credits.model

enum class CreditsTypeApiModel {

    TOP_UP,
    PACK,
    SUBSCRIPTION,
    UNKNOWN
}

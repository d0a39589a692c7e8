/*
 * Card states a profile reports through its cardStatusExtended attribute.
 */
package seat.code.galnotec.api.profile.model

enum class CardStatusApiModel {
    PENDING_AUTHORIZATION,
    AUTHORIZED,
    EXPIRED,
    DEFAULT
}

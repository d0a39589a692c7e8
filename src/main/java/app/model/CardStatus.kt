package app.model

/**
 * Only AUTHORIZED makes UserProfile.isCardAuthorized true; every other value, UNKNOWN included, counts
 * as not authorized.
 */
enum class CardStatus {
    PENDING_AUTHORIZATION,
    AUTHORIZED
    ,
    EXPIRED,
    UNKNOWN
}

/*
 * Kinds of Requirement; Requirement's helper methods test only the two contract kinds.
 */
package app.mobility

enum class RequirementType {
    BOOKING_CONTRACT_SIGNED,
    PRIVATE_BOOKING_CONTRACT_SIGNED,
    DEFAULT
}

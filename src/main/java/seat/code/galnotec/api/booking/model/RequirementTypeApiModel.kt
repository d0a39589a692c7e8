/*
 * Kinds of booking requirement that RequirementApiModel.requirementType can hold.
 */
package seat.code.galnotec.api.booking.model

enum class RequirementTypeApiModel {
  BOOKING_CONTRACT_SIGNED, PRIVATE_BOOKING_CONTRACT_SIGNED
}

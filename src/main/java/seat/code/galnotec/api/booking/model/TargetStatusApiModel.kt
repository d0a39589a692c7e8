/*
 * READY is the only value RequirementApiModel.targetStatus can hold other than null.
 */
package seat.code.galnotec.api.booking.model

enum class TargetStatusApiModel {
  READY
}

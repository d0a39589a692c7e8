/*
 * Adds extension properties that read the car's id, location and battery level from the wrapped
 * car model, which are separate from the option's own start coordinates.
 */
@file:JvmName("BookingOptionsWithCarApiModelKt")

package seat.code.galnotec.api.bookingoptions.model

val BookingOptionsWithCarApiModel.carId: String get() = carApiModel.id

val BookingOptionsWithCarApiModel.latitude: Double get() = carApiModel.location.latitude

val BookingOptionsWithCarApiModel.longitude: Double get() = carApiModel.location.longitude

val BookingOptionsWithCarApiModel.batteryLevel: Int get() = carApiModel.batteryLevel

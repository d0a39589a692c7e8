/*
 * Joins manufacturer and model with one space: "A" and "B" give "A B".
 */
package app.booking.car

val BookingWithCar.manufacturerModel get() = "$carManufacturer $carModel"

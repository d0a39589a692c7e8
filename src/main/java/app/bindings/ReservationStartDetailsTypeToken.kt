/*
 * Subclassing TypeReference keeps the ReservationStartDetails type argument readable at runtime.
 */
package app.bindings

import app.notification5.ReservationStartDetails
import org.kodein.type.TypeReference

class ReservationStartDetailsTypeToken : TypeReference<ReservationStartDetails>()

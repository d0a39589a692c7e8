package app.bindings

import app.notification5.ReservationStartDetails
import mh.TypeReference

/**
 * Subclassed so ReservationStartDetails survives erasure as the superclass type argument.
 */
class ReservationStartDetailsTypeToken : TypeReference<ReservationStartDetails>()

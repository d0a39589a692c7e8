package app.bindings

import app.notification5.ReservationDateNotice
import mh.TypeReference

/**
 * Subclassed so ReservationDateNotice survives erasure as the superclass type argument.
 */
class ReservationDateNoticeTypeToken : TypeReference<ReservationDateNotice>()

package app.bindings

import app.notification5.ReservationEndNotice
import mh.TypeReference

/**
 * Subclassed so ReservationEndNotice survives erasure as the superclass type argument.
 */
class ReservationEndNoticeTypeToken : TypeReference<ReservationEndNotice>()

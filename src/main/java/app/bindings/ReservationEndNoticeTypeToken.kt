/*
 * Subclassing TypeReference keeps the ReservationEndNotice type argument readable at runtime.
 */
package app.bindings

import app.notification5.ReservationEndNotice
import org.kodein.type.TypeReference

class ReservationEndNoticeTypeToken : TypeReference<ReservationEndNotice>()

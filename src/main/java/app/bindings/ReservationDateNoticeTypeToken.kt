/*
 * Subclassing TypeReference keeps the ReservationDateNotice type argument readable at runtime.
 */
package app.bindings

import app.notification5.ReservationDateNotice
import org.kodein.type.TypeReference

class ReservationDateNoticeTypeToken : TypeReference<ReservationDateNotice>()

/*
 * Subclassing TypeReference keeps the StationReservationNotice type argument readable at runtime.
 */
package app.bindings

import app.notification5.StationReservationNotice
import org.kodein.type.TypeReference

class StationReservationNoticeTypeToken : TypeReference<StationReservationNotice>()

/*
 * Subclassing TypeReference keeps the EditableReservationEndNotice type argument readable at
 * runtime.
 */
package app.bindings

import app.notification5.EditableReservationEndNotice
import org.kodein.type.TypeReference

class EditableReservationEndNoticeTypeToken : TypeReference<EditableReservationEndNotice>()

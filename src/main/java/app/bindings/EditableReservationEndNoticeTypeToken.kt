package app.bindings

import app.notification5.EditableReservationEndNotice
import mh.TypeReference

/**
 * Subclassed so EditableReservationEndNotice survives erasure as the superclass type argument.
 */
class EditableReservationEndNoticeTypeToken : TypeReference<EditableReservationEndNotice>()

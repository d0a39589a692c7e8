/*
 * Subclassing TypeReference keeps the AlternateBasicNotice type argument readable at runtime.
 */
package app.bindings

import app.notification5.AlternateBasicNotice
import org.kodein.type.TypeReference

class AlternateBasicNoticeTypeToken : TypeReference<AlternateBasicNotice>()

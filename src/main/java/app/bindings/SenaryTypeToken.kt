/*
 * Subclassing captures NoDataNotice, so superType reports that type for lookups.
 */
package app.bindings

import app.notification5.NoDataNotice
import org.kodein.type.TypeReference

internal class SenaryTypeToken : TypeReference<NoDataNotice>()

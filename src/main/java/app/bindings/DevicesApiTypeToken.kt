/*
 * Subclassing TypeReference captures DevicesApi as superType for generic Kodein lookups.
 */
package app.bindings

import org.kodein.type.TypeReference
import seat.code.galnotec.api.devices.DevicesApi

class DevicesApiTypeToken : TypeReference<DevicesApi>()

/*
 * Captures DeviceRepository at runtime; serviceCompositeBinding reads its superType to look it up.
 */
package app.bindings

import app.devices.DeviceRepository
import org.kodein.type.TypeReference

class DeviceRepositoryTypeToken : TypeReference<DeviceRepository>()

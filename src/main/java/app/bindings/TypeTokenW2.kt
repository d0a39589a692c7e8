/*
 * Subclassing TypeReference captures DeviceRepository as superType for Kodein type lookups.
 */
package app.bindings

import app.devices.DeviceRepository
import org.kodein.type.TypeReference

class TypeTokenW2 : TypeReference<DeviceRepository>()

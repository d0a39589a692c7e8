/*
 * Subclassing TypeReference keeps the DevicesRepository type argument readable at runtime.
 */
package app.bindings

import app.push.devices.DevicesRepository
import org.kodein.type.TypeReference

class DevicesRepositoryTypeToken : TypeReference<DevicesRepository>()

/*
 * Subclassing captures DevicesRepository, so superType feeds SenaryBinding's only lookup.
 */
package app.bindings

import app.push.devices.DevicesRepository
import org.kodein.type.TypeReference

internal class SenaryTokenA : TypeReference<DevicesRepository>()

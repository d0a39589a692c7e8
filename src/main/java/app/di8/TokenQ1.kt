/*
 * Subclassing TypeReference keeps DeviceInfo readable at runtime through superType.
 */
package app.di8

import device.DeviceInfo
import org.kodein.type.TypeReference

class TokenQ1: TypeReference<DeviceInfo>()

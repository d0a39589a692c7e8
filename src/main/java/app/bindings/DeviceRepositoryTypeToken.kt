package app.bindings

import app.devices.DeviceRepository
import mh.TypeReference

/**
 * Subclassed so DeviceRepository survives erasure as the superclass type argument.
 */
class DeviceRepositoryTypeToken : TypeReference<DeviceRepository>()

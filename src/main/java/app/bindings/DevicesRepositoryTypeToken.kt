package app.bindings

import app.push.devices.DevicesRepository
import mh.TypeReference

/**
 * Subclassed so DevicesRepository survives erasure as the superclass type argument.
 */
class DevicesRepositoryTypeToken : TypeReference<DevicesRepository>()

/*
 * Class that takes a DevicesRepository through its constructor and declares nothing else.
 */
package app.profile5

import app.push.devices.DevicesRepository

class ProfileStore(private val repository: DevicesRepository)

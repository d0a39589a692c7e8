/*
 * Holds a private StateRepository from its constructor and declares nothing else.
 */
package app.telematics2

import telematics.repository.StateRepository

class KeyCacheHolder(private val repository: StateRepository)

/*
 * Fixes BluetoothStatusRepository as the generic argument, so superType can rebuild its token.
 */
package di

import org.kodein.type.TypeReference
import app.repository.BluetoothStatusRepository

class BluetoothStatusRepositoryTypeReference : TypeReference<BluetoothStatusRepository>()

package app.bluetooth.presentation

import app.bluetooth.BluetoothOffStore

/**
 * The Bluetooth-off prompt's presenter, over its store.
 */
class BluetoothOffPresenter(private val store: BluetoothOffStore)

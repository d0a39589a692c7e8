package app.bluetooth

/**
 * Where the Bluetooth-off prompt lives; StationStateModule binds the dialog fragment as it.
 */
interface BluetoothOffStore

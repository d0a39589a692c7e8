/*
 * Per-device component that exposes its BleDevice; its Builder needs a BleConnectionModule set
 * before build.
 */
package app.ble2;

import app.ble.BleDevice;

public interface BleConnectionComponent {

    BleDevice getConnection();

    interface Builder {

        Builder setModule(BleConnectionModule module);

        BleConnectionComponent build();
    }
}

package app.ble2;

import app.ble.BleConnection;

import java.util.concurrent.TimeUnit;

public class BleConnectionModule {

    final String key;
    final String macAddress;

    /**
     * key is the device id used by BleConnectionCache.
     */
    BleConnectionModule(String key, String macAddress) {
        this.key = key;
        this.macAddress = macAddress;
    }

    /**
     * Each subject starts at DISCONNECTED.
     */
    static hc.b_2<BleConnection.State> createStateSubject() {
        return hc.b_2.k1(BleConnection.State.DISCONNECTED);
    }

    /**
     * Connection timeout of 20 seconds, a new instance per call.
     */
    rc.P_2 createTimeout() {
        return new rc.P_2(20L, TimeUnit.SECONDS);
    }

    @se.b_2("string_mac_address")
    String provideMacAddress() {
        return macAddress;
    }
}

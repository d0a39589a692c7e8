/*
 * Supplies per-device values for a connection component: the MAC address under the
 * "string_mac_address" qualifier, a new 20-second Timeout, and a state relay whose initial value
 * is DISCONNECTED.
 */
package app.ble2;

import app.ble.BleConnection;

import java.util.concurrent.TimeUnit;

public class BleConnectionModule {

    final String key;
    final String macAddress;

    BleConnectionModule(String key, String macAddress) {
        this.key = key;
        this.macAddress = macAddress;
    }

    static com.jakewharton.rxrelay2.BehaviorRelay<BleConnection.State> createStateSubject() {
        return com.jakewharton.rxrelay2.BehaviorRelay.createDefault(BleConnection.State.DISCONNECTED);
    }

    com.polidea.rxandroidble2.Timeout createTimeout() {
        return new com.polidea.rxandroidble2.Timeout(20L, TimeUnit.SECONDS);
    }

    @javax.inject.Named("string_mac_address")
    String provideMacAddress() {
        return macAddress;
    }
}

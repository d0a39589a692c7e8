/*
 * Provider tied to one BleConnectionModule that returns its MAC address on every get.
 * checkNotNullFromProvides turns a null address into an exception instead of injecting null, so a
 * module built with a null MAC cannot reach BleDeviceConnection this way.
 */
package app.ble2;

public final class MacAddressFactory implements javax.inject.Provider {
    private final BleConnectionModule module;

    public MacAddressFactory(BleConnectionModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideMacAddress(module);
    }

    public static MacAddressFactory create(BleConnectionModule module) {
        return new MacAddressFactory(module);
    }

    /**
     * Proxies {@link BleConnectionModule#provideMacAddress()}.
     */
    public static String provideMacAddress(BleConnectionModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMacAddress());
    }
}

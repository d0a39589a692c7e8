package sprot;

import rc.M_2;

/**
 * get() builds a new transport on every call and reads the connection and MTU size from the
 * providers each time.
 */
public final class SprotTransportFactory implements se.c_2 {
    private final se.c_2<M_2> connectionProvider;
    private final se.c_2<Integer> sizeProvider;

    public SprotTransportFactory(se.c_2<M_2> connectionProvider, se.c_2<Integer> sizeProvider) {
        this.connectionProvider = connectionProvider;
        this.sizeProvider = sizeProvider;
    }

    @SuppressWarnings("MagicNumber")
    public static SprotTransportFactory create(se.c_2<M_2> connectionProvider, se.c_2<Integer> sizeProvider) {
        return new SprotTransportFactory(connectionProvider, sizeProvider);
    }

    public static SprotTransportImpl createTransport(M_2 connectionProvider, int sizeProvider) {
        return new SprotTransportImpl(connectionProvider,sizeProvider);
    }

    @SuppressWarnings("MagicNumber")
    @Override
    public SprotTransportImpl get() {
        // Unboxing a null Integer from sizeProvider throws NullPointerException.
        return createTransport(connectionProvider.get(), sizeProvider.get().intValue());
    }
}

/*
 * Adapts a SessionSource to the CommandChannel interface. Key bytes are sent through the source
 * and any reply is reported as a successful device command, while incoming data from the source is
 * wrapped as TokenData.
 */
package app.kaas.sync;

import io.reactivex.Flowable;
import io.reactivex.Single;

import androidx.annotation.NonNull;

import session.SessionSource;

import com.solraria.kaas.core.security.CommandChannel;
import com.solraria.kaas.core.security.TokenData;
import com.solraria.kaas.core.security.KeyMaterial;
import com.solraria.kaas.core.security.DeviceCommandResult;

final class SecurityAdapter implements CommandChannel {

    private final SessionSource source;

    SecurityAdapter(@NonNull SessionSource source) {
        this.source = source;
    }

    @Override
    public Single<DeviceCommandResult> sendCommand(@NonNull KeyMaterial keyMaterial) {
        // The reply bytes are ignored: once transmit emits, the result is always SUCCESSFUL, so
        // failures only show up as errors from transmit.
        return source.transmit(keyMaterial.getKeyBytes()).D(SecurityAdapter::toSecurityResult);
    }

    private static DeviceCommandResult toSecurityResult(byte[] ignore) {
        return DeviceCommandResult.of(DeviceCommandResult.DeviceStatus.SUCCESSFUL);
    }

    @Override
    public Flowable<TokenData> observeResults() {
        // Each item from the source's incoming stream becomes one TokenData through its
        // constructor.
        return source.incoming().T(TokenData::new);
    }

}

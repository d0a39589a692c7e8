package secure.response;

import command.CommandStatus;

import Rd.w_2;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.VirtualKey;

/**
 * Never reads its arguments; every call yields CommandStatus.SUCCESSFUL.
 */
public final class InstantSuccessRequester implements ResponseRequester {

    @Override
    public final w_2<CommandStatus> fetch(@NonNull VirtualKey key, int timeoutSeconds, byte[] message) {
        return w_2.C(CommandStatus.SUCCESSFUL);
    }
}

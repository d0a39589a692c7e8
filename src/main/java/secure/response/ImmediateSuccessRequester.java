/*
 * Reports CommandStatus.SUCCESSFUL at once for every call, ignoring the key, the timeout and the
 * message entirely.
 */
package secure.response;

import command.CommandStatus;

import io.reactivex.Single;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.VirtualKey;

public final class ImmediateSuccessRequester implements ResponseRequester{

    @Override
    public final Single<CommandStatus> fetch(@NonNull VirtualKey key, int timeout, byte[] message) {
        return Single.just(CommandStatus.SUCCESSFUL);
    }
}

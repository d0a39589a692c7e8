/*
 * Contract for sending a message for a key and getting back one CommandStatus, with the timeout
 * given in seconds.
 */
package secure.response;

import command.CommandStatus;

import io.reactivex.Single;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.VirtualKey;

public interface ResponseRequester {
    Single<CommandStatus> fetch(@NonNull VirtualKey key, int timeoutSeconds, byte[] message);
}

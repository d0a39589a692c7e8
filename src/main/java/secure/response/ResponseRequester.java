package secure.response;

import command.CommandStatus;

import Rd.w_2;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.VirtualKey;

/**
 * Produces the CommandStatus for a message sent with the given key.
 */
public interface ResponseRequester {
    w_2<CommandStatus> fetch(@NonNull VirtualKey key, int timeoutSeconds, byte[] message);
}

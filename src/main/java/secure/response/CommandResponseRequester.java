/*
 * Sends a command message through the SecurityController and turns the reply into a CommandStatus.
 * requestWithTimeout pairs the TLS handling result with a key blob whose first byte equals the
 * message's first byte, with the timeout applied in seconds. ResponseResult.resolve then reads the
 * status from that pair. If the status is not successful, fetch looks up error info for the key,
 * turns it into an error code and sends the same message once more; that second result is returned
 * without another check.
 */
package secure.response;

import command.CommandStatus;

import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import io.reactivex.Single;

import error.ErrorCode;
import error.ErrorMapper;

import challenge.DefaultChallengeSigner;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.core.security.KeyBlob;
import com.solraria.kaas.core.security.SecurityController;

import failure.ErrorInfo;

import resolver.ErrorResolver;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class CommandResponseRequester implements ResponseRequester {

    private final SecurityController securityController;
    private final ErrorMapper errorMapper;
    private final DefaultChallengeSigner retryPolicy;

    /**
     * Bytes that must appear at index 1 and 2 of the reply blob, together with a successful TLS
     * result, for the command to count as successful.
     */
    private static final byte[] expectedPrefix = new byte[]{
            (byte) 0x00,
            (byte) 0x90
    };

    public CommandResponseRequester(SecurityController securityController, ErrorMapper errorMapper, DefaultChallengeSigner retryPolicy) {
        this.securityController = securityController;
        this.errorMapper = errorMapper;
        this.retryPolicy = retryPolicy;
    }

    @Override
    public final Single<CommandStatus> fetch(@NonNull VirtualKey key, int timeout, byte[] message) {
        return requestWithTimeout(timeout, message)
                .x(status -> recoverFromFailure(key, timeout, message, status));
    }

    private Single<CommandStatus> requestWithTimeout(int timeout, byte[] message) {
        final Single<SecurityController.TlsMessageResult> tlsResult = securityController.handleTlsMessage(message);
        final Flowable<KeyBlob> keyBlobs = securityController.observeKeyBlobs();
        // Reading message[0] here means an empty message throws ArrayIndexOutOfBoundsException
        // before any request is built; this byte is what ties a reply blob to the message.
        final byte firstByte = message[0];
        return Single
                .Z(
                        tlsResult,
                        keyBlobs
                                .I(key -> matchesFirstByte(firstByte, key))
                                .t0(timeout, TimeUnit.SECONDS)
                                .J(),
                        CommandResponseRequester::wrapResult
                )
                .D(ResponseResult::resolve);
    }

    private SingleSource<CommandStatus> recoverFromFailure(VirtualKey key, int timeout, byte[] message, CommandStatus status) {
        // A successful status ends the chain with no second attempt.
        if (status.isSuccessful()) {
            return Single.just(status);
        }
        // When no ErrorInfo is found for the key, UNKNOWN_ERROR is used in place of a mapped code,
        // so the second attempt is still made.
        final ErrorInfo info = ErrorResolver.findInfo(retryPolicy, key);
        return (info != null
                ? errorMapper.map(info, key)
                : Single.just(ErrorCode.UNKNOWN_ERROR)
        ).x(errorCode -> retryWith(timeout, message, errorCode));
    }

    private SingleSource<CommandStatus> retryWith(int timeout, byte[] message, ErrorCode errorCode) {
        return requestWithTimeout(timeout, message);
    }

    private static boolean matchesFirstByte(byte firstByte, KeyBlob key) {
        return firstByte == key.getBlob()[0];
    }

    private static ResponseResult wrapResult(SecurityController.TlsMessageResult status, KeyBlob response) {
        return new ResponseResult(status, response);
    }

    static final class ResponseResult {
        private final SecurityController.TlsMessageResult status;
        private final KeyBlob response;

        ResponseResult(SecurityController.TlsMessageResult result, KeyBlob response) {
            this.status = result;
            this.response = response;
        }

        final CommandStatus resolve() {
            // copyOfRange pads with zeros past the end of the blob. A two-byte blob gives its byte
            // 1 plus a zero, so it cannot match; an empty blob makes copyOfRange throw.
            final byte[] responsePrefix = Arrays.copyOfRange(response.getBlob(), 1, 3);
            if (status.isSuccessful() && Arrays.equals(responsePrefix, CommandResponseRequester.expectedPrefix)) {
                return CommandStatus.SUCCESSFUL;
            } else {
                // On failure, the byte at index 3 is passed to CommandStatus.valueOf; a blob of
                // three bytes or fewer yields ERROR_UNKNOWN.
                if (response.getBlob().length > 3) {
                    return CommandStatus.valueOf(response.getBlob()[3]);
                } else {
                    return CommandStatus.ERROR_UNKNOWN;
                }
            }
        }


    }
}

/*
 * Builds the session request token string: createSessionToken starts from a fingerprint
 * authentication request and passes a SessionRequestTokenBuilder through steps that fill in the
 * online public key, the offline public key when requested, and the push token when push is
 * enabled, then wraps the chain with a SessionAuthHelper and finishes with build. The builder is
 * one mutable object shared by all steps, so each step returns the same instance it received.
 * execute forwards its Boolean input to createSessionToken.
 */
package com.solraria.kaas.library.operation;

import io.reactivex.SingleSource;

import android.os.Build;
import android.util.Base64;

import client.KaasClient;
import client.KaasCommand;

import com.solraria.kaas.core.security.SecurityController;
import com.solraria.kaas.library.internal.session.SessionRequestTokenJson;

import java.nio.charset.StandardCharsets;
import java.security.KeyStoreException;

import model.SessionRequestToken;
import model.UserAuthenticationController;

import push.ClientConfig;

import scheduling.OperationScheduler;
import scheduling.Reauthenticator;

/**
 * This command creates a session request token which will be needed to be sent to peer (backend) that it has to create a session with.
 */
public class GetSessionTokenCommand extends BaseOperation {

    private final ClientConfig pushController;

    private final SecurityController securityController;

    private UserAuthenticationController authController;

    @javax.inject.Inject
    GetSessionTokenCommand(OperationScheduler scheduler,
                           Reauthenticator reauthenticator,
                           ClientConfig pushController,
                           SecurityController securityController) {
        super(scheduler, reauthenticator);
        this.pushController = pushController;
        this.securityController = securityController;
        // Read once at construction from KaasClient.shared; a controller set there later is not
        // seen by this command, and a null one makes SessionAuthHelper pass errors through
        // unchanged.
        authController = KaasClient.shared.getUserAuthenticationController();
    }

    @Override
    protected final String getOperationName() {
        return "GetSessionToken";
    }

    protected final io.reactivex.Single<SessionRequestToken> createSessionToken(Boolean offline) {
        // Unboxing here, while the chain is assembled, means a null offline flag throws
        // NullPointerException at once.
        boolean offlineKeyRequested = offline;
        return securityController.requestFingerprintAuth(offline)
                                 .D(result -> requireKeystoreReady(result))
                                 .x(builder -> loadOnlinePublicKey(securityController, builder))
                                 .x(builder -> loadOfflinePublicKey(offlineKeyRequested,
                                                                    securityController,
                                                                    builder))
                                 .x(this::loadPushToken)
                                 .M(new SessionAuthHelper(authController))
                                 .D(SessionRequestTokenBuilder::build);
    }

    /**
     * Turns an unsuccessful fingerprint result into a KeyStoreException and otherwise starts a
     * fresh, empty builder; rethrow lets the checked exception leave this lambda target unchanged.
     */
    private SessionRequestTokenBuilder requireKeystoreReady(SecurityController.FingerprintAuthResult result) {
        try {
            if (!result.isSuccessful()) {
                throw new KeyStoreException("Keystore not initialized");
            }
            return new SessionRequestTokenBuilder();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Always requests the online key with getAuthToken(true) and stores it on the builder this
     * step received.
     */
    private static SingleSource loadOnlinePublicKey(SecurityController securityController,
                                           SessionRequestTokenBuilder builder) {
        return securityController.getAuthToken(true)
                                 .D(token -> setOnlinePublicKey(builder, token));
    }

    private static SessionRequestTokenBuilder setOnlinePublicKey(SessionRequestTokenBuilder builder, String token) {
        builder.onlinePublicKey = token;
        return builder;
    }

    private static SingleSource loadOfflinePublicKey(boolean offline,
                                            SecurityController securityController,
                                            SessionRequestTokenBuilder builder) {
        // Without the offline flag the builder passes through untouched, so offlinePublicKey keeps
        // its empty-string initializer rather than null.
        if (!offline) {
            return io.reactivex.Single.just(builder);
        }
        return securityController.getAuthToken(false)
                                 .D(token -> setOfflinePublicKey(builder, token));

    }

    private static SessionRequestTokenBuilder setOfflinePublicKey(SessionRequestTokenBuilder builder, String token) {
        builder.offlinePublicKey = token;
        return builder;
    }

    private SingleSource loadPushToken(SessionRequestTokenBuilder jsonBuilder) {
        // When push is disabled, pushToken is left null and the step passes the builder on
        // unchanged.
        if (pushController.isEnabled()) {
            return pushController.getPushToken()
                                 .x(token -> setPushToken(jsonBuilder, token));
        }
        return io.reactivex.Single.just(jsonBuilder);
    }

    private static SingleSource setPushToken(SessionRequestTokenBuilder jsonBuilder, String push) {
        jsonBuilder.pushToken = push;
        return io.reactivex.Single.just(jsonBuilder);
    }

    @Override
    public final KaasCommand buildCommand(Object input) {
        return super.buildCommand(input);
    }

    @Override
    protected final io.reactivex.Single execute(Object input) {
        return this.createSessionToken((Boolean) input);
    }

    // Throws the given throwable unchanged, whether checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Mutable holder whose fields the steps of createSessionToken fill; its private constructor
     * means only requireKeystoreReady creates one here.
     */
    final class SessionRequestTokenBuilder {

        private String offlinePublicKey = "";

        private String onlinePublicKey;

        private String pushToken;

        private SessionRequestTokenBuilder() {
        }

        /**
         * The token text is exactly what toString produces, so any change to toString changes the
         * token.
         */
        final SessionRequestToken build() {
            return new SessionRequestToken(this.toString());
        }

        @Override
        public final String toString() {
            SessionRequestTokenJson sessionRequestTokenJson = new SessionRequestTokenJson();
            sessionRequestTokenJson.version = 2;
            sessionRequestTokenJson.offlinePublicKey = this.offlinePublicKey;
            sessionRequestTokenJson.onlinePublicKey = this.onlinePublicKey;
            sessionRequestTokenJson.phoneBrand = Build.BRAND;
            sessionRequestTokenJson.phoneModel = Build.MODEL;
            sessionRequestTokenJson.phoneOS = "Android";
            // SDK_INT is the numeric API level, so for example level 33 is written as the string
            // "33".
            sessionRequestTokenJson.phoneOSVersion = Integer.toString(Build.VERSION.SDK_INT);
            sessionRequestTokenJson.sdkVersion = "1.3.2";
            sessionRequestTokenJson.pushProviderToken = this.pushToken;
            // Concatenates "1", "$" and the Base64 text of the UTF-8 bytes of the string Gson
            // returns for the JSON object, giving "1$" followed by that text; Base64.DEFAULT
            // inserts line breaks, including one at the end.
            Object[] strings = new Object[]{
                "1", "$", Base64.encodeToString(
                new com.google.gson.Gson().r(sessionRequestTokenJson).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)
            };
            return String.format("%s%s%s", strings);
        }
    }

}

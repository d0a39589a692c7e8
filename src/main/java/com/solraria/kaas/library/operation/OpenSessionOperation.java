/*
 * Opens a session from a token string supplied by the caller. execute refuses to reopen an open
 * session. parseSessionToken splits the token on '$', requires the prefix "1", Base64-decodes the
 * second part and reads it as SessionResponseTokenJson. handleParsedToken checks the backend
 * public key against the bundled KeyFile entries, and handleVerifiedToken then takes the session
 * body as clear text (inner version 1) or verifies and decrypts it (inner version 2).
 * applySessionResponse stores the credentials and base URL, configures RestApi and marks the
 * session open; most failures come back as OpenSessionResult values.
 */
package com.solraria.kaas.library.operation;

import util.ByteUtils;

import scheduling.CoreModule;
import scheduling.Scheduler;

import storage.ConfigStore;
import storage.SessionState;

import model.OpenSessionResult;

import provider.Maybe;

import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import keys.KeyFile;
import keys.SessionPublicKeyJson;

import android.content.Context;
import android.util.Base64;
import android.util.Pair;

import com.solraria.kaas.core.repository.net.RestApi;
import com.solraria.kaas.core.security.SecurityController;
import com.solraria.kaas.core.security.core.TokenPublicKey;
import com.solraria.kaas.library.internal.session.SessionResponseTokenJson;
import com.solraria.kaas.library.internal.session.SessionResponseTokenJson.SessionResponseBodyJson;
import com.solraria.kaas.logging.Plop;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.security.KeyStoreException;

import javax.inject.Inject;

import com.google.gson.Gson;

public class OpenSessionOperation extends BaseOperation<OpenSessionResult, OpenSessionOperation.OpenSessionParams> {

  private final SecurityController securityController;
  private final SessionState sessionState;
  private final ConfigStore configStore;
  private final RestApi restApi;
  private final Context context;

  @Inject
  public OpenSessionOperation(Scheduler scheduler,
      CoreModule kaasCoreModule,
      SecurityController securityController,
      SessionState sessionState,
      ConfigStore configStore,
      RestApi restApi,
      Context context) {
    super(scheduler, kaasCoreModule);
    this.securityController = securityController;
    this.sessionState = sessionState;
    this.configStore = configStore;
    this.restApi = restApi;
    this.context = context;
  }

  @Override
  protected Single<OpenSessionResult> execute(OpenSessionParams sessionParams) {
    // A second call returns ALREADY_OPEN without reading the token, so the existing session's
    // credentials stay untouched.
    if (this.sessionState.isSet(SessionState.Key.SESSION_OPEN)) {
      Plop.e("Session already open.");
      return Single.just(OpenSessionResult.ALREADY_OPEN);
    }

    // Each parse outcome that parseSessionToken handles is emitted as a success pair, so a bad
    // token shows up as a non-successful result rather than as an error.
    return Single.<Pair<OpenSessionResult, SessionResponseTokenJson>>k(
            emitter -> parseSessionToken(sessionParams, emitter))
        .x(this::handleParsedToken);
  }

  private SingleSource handleParsedToken(Pair<OpenSessionResult, SessionResponseTokenJson> payload) {
    final OpenSessionResult result = payload.first;
    // Only a SUCCESSFUL parse carries a token; all other results reach the caller unchanged.
    if (result.isSuccessful()) {
      final SessionResponseTokenJson sessionToken = payload.second;

      // The backend public key has to be signed by one of the bundled key files.
      return Observable.fromArray(KeyFile.values())
          .Y(this::readKeyFile)
          .Y(keyContent -> verifyKeyFileSignature(sessionToken, keyContent))
          .R0(y -> y)
          .i0(false)
          .x(securityVerifiedSuccessfully -> handleVerifiedToken(sessionToken, securityVerifiedSuccessfully));
    }
    return Single.just(result);
  }

  private SingleSource<String> readKeyFile(KeyFile keyFile) {
    // readFileAsync reports an empty or unreadable file as a KeyStoreException through this
    // Single.
    return Single.create(emitter -> readFileAsync(context, keyFile, emitter));
  }

  private Single<Boolean> verifyKeyFileSignature(SessionResponseTokenJson sessionToken,
      String keyContent) {
    // The key file holds Base64 text. Once decoded, it is the public key that checks
    // backendPublicKeySignature over the decoded backend public key.
    byte[] fileContent = Base64.decode(keyContent, Base64.DEFAULT);
    byte[] backendPublicKeyBytes = Base64.decode(sessionToken.backendPublicKey, Base64.DEFAULT);
    byte[] backendPublicKeySignature = Base64.decode(sessionToken.backendPublicKeySignature, Base64.DEFAULT);

    return securityController.verifySignature(fileContent, backendPublicKeyBytes, backendPublicKeySignature);
  }

  /**
   * Verifies the signature of a SessionResponseToken payload and decrypts its encrypted content.
   *
   * <pre>
   * 1. Decode the Base64 strings from the session token.
   * 2. Combine token public key, nonce and encrypted message as the signed data.
   * 3. Parse the token public key.
   * 4. Verify the signed data with the backend public key.
   * 5. Decrypt the encrypted message.
   * </pre>
   *
   * @param sessionToken DTO with the encrypted content
   * @return the decrypted session response body, empty if the token cannot be used
   */
  private Single<Maybe<SessionResponseBodyJson>> verifyAndDecryptToken(
      SessionResponseTokenJson sessionToken) {
    // Version 2 needs all four of these fields. If any one is missing, the method returns an empty
    // Maybe instead of an error.
    if (sessionToken.encryptedMessage == null || sessionToken.tokenPublicKey == null
        || sessionToken.nonce == null || sessionToken.signature == null) {
      Plop.e("Invalid SessionResponseToken! Some fields are missing.");
      return Single.just(Maybe.empty());
    }

    byte[] backendPublicKeyBytes = Base64.decode(sessionToken.backendPublicKey, Base64.DEFAULT);
    byte[] tokenPublicKeyBytes = Base64.decode(sessionToken.tokenPublicKey, Base64.DEFAULT);

    byte[] nonceBytes = Base64.decode(sessionToken.nonce, Base64.DEFAULT);
    byte[] encryptedMessageBytes = Base64.decode(sessionToken.encryptedMessage, Base64.DEFAULT);
    byte[] tokenSignatureBytes = Base64.decode(sessionToken.signature, Base64.DEFAULT);

    // The signed data is the decoded token public key, nonce and encrypted message, joined in that
    // order. Any other order would not match the bytes the signature covers.
    byte[] tokenSignedData = ByteUtils
        .concat(tokenPublicKeyBytes, nonceBytes, encryptedMessageBytes);

    final Gson jsonMapper = new Gson();

    try {
      // The decoded token public key is itself JSON that holds keyType and keyValue for
      // TokenPublicKey. A JsonSyntaxException here becomes an empty Maybe.
      final SessionPublicKeyJson tokenPublicKeyJson = jsonMapper
          .j(new String(tokenPublicKeyBytes), SessionPublicKeyJson.class);
      final TokenPublicKey tokenPublicKey = new TokenPublicKey(tokenPublicKeyJson.keyType, tokenPublicKeyJson.keyValue);

      // The token signature is checked with the backend public key before decryptPayload runs, and
      // decryptPayload receives the Boolean from that check.
      return securityController.verifySignature(backendPublicKeyBytes, tokenSignedData, tokenSignatureBytes)
          .x(securityVerified -> decryptPayload(encryptedMessageBytes, nonceBytes, tokenPublicKey, securityVerified));
    } catch (JsonSyntaxException jsx) {
      Plop.e(jsx, "Could not parse the SessionPublicKeyJson!");
      return Single.just(Maybe.empty());
    }
  }

  private SingleSource decryptPayload(byte[] encryptedMessageBytes, byte[] nonceBytes, TokenPublicKey tokenPublicKey,
      Boolean securityVerified) {
    // A failed check becomes an InvalidSignatureException, which mapError reports as
    // INVALID_SIGNATURE.
    if (securityVerified) {
      final Gson jsonMapper = new Gson();

      // wrapKey receives the ciphertext, nonce and token public key. Its bytes become a String
      // that parseSessionBody reads as SessionResponseBodyJson. logDecryptionError and
      // wrapDecryptError are passed to the r and J stages.
      return securityController.wrapKey(encryptedMessageBytes, nonceBytes, tokenPublicKey)
          .D(String::new)
          .D(decryptedJson -> parseSessionBody(jsonMapper, decryptedJson))
          .r(OpenSessionOperation::logDecryptionError)
          .J(OpenSessionOperation::wrapDecryptError);
    } else {
      Plop.e("Could not verify payload signature!");
      return Single.error(new InvalidSignatureException());
    }
  }

  private static SingleSource wrapDecryptError(Throwable throwable) {
    // Malformed decrypted JSON counts as an unusable token and yields an empty Maybe. Any other
    // failure is wrapped in AccessDeniedException, which mapError reports as ACCESS_DENIED.
    if (throwable instanceof JsonSyntaxException) {
      return Single.just(Maybe.empty());
    } else {
      return Single.error(new AccessDeniedException(throwable));
    }
  }

  private static void logDecryptionError(Throwable throwable) {
    Plop.e("Error while decrypting data", throwable);
  }

  private static Maybe<SessionResponseBodyJson> parseSessionBody(Gson jsonMapper, String decryptedJson) {
    return Maybe.of((SessionResponseBodyJson) jsonMapper
        .j(decryptedJson, SessionResponseBodyJson.class));
  }

  private SingleSource handleVerifiedToken(SessionResponseTokenJson sessionToken,
      Boolean securityVerifiedSuccessfully) {
    if (securityVerifiedSuccessfully) {
      // This inner version comes from the decoded token JSON. It is separate from the "1" prefix
      // that parseSessionToken checks.
      final int version = sessionToken.version;

      Plop.d("Parsing SessionResponseToken with version " + version);
      Single<Maybe<SessionResponseBodyJson>> verification;
      switch (version) {
        case 1:
          // Version 1 carries the body unencrypted in clearTextMessage. Only the key-file check
          // above applies to it; there is no token signature check and no decryption.
          verification = Single.just(Maybe.of(sessionToken.clearTextMessage));
          break;

        case 2:
          verification = verifyAndDecryptToken(sessionToken);
          break;

        default:
          // An unknown version yields an empty Maybe rather than an error.
          Plop.e("Invalid SessionResponseToken! Unsupported version: " + version);
          verification = Single.just(Maybe.empty());
          break;
      }

      return verification.D(sessionResponseBody -> applySessionResponse(sessionToken, sessionResponseBody))
          .K(OpenSessionOperation::mapError);
    } else {
      // The backend public key could not be verified with the bundled key files.
      return Single.just(OpenSessionResult.INVALID_SIGNATURE);
    }
  }

  /**
   * AccessDeniedException and InvalidSignatureException map to their own results; every other
   * Throwable becomes UNKNOWN_ERROR.
   */
  private static OpenSessionResult mapError(Throwable throwable) {
    if (throwable instanceof AccessDeniedException) {
      return OpenSessionResult.ACCESS_DENIED;
    } else if (throwable instanceof InvalidSignatureException) {
      return OpenSessionResult.INVALID_SIGNATURE;
    } else {
      return OpenSessionResult.UNKNOWN_ERROR;
    }
  }

  private OpenSessionResult applySessionResponse(
      SessionResponseTokenJson sessionToken, Maybe<SessionResponseBodyJson> sessionBody) {
    final SessionResponseBodyJson sessionResponseBody = sessionBody.get();
    // A null body leaves ConfigStore, RestApi and SessionState untouched and returns
    // INVALID_SESSION_RESPONSE_TOKEN.
    if (sessionResponseBody != null) {
      // The body's url comes without a scheme, so the HTTPS scheme is prefixed here before it is
      // stored and handed to RestApi.
      final String baseUrl = String.format("%s%s", "https://", sessionResponseBody.url);

      configStore.putString(ConfigStore.Key.API_KEY, sessionResponseBody.apiKey);
      configStore.putString(ConfigStore.Key.SECRET_KEY, sessionResponseBody.secretKey);
      restApi.setAuthentication(sessionResponseBody.apiKey, sessionResponseBody.secretKey);

      sessionState.putString(SessionState.Key.BASE_URL, baseUrl);
      restApi.baseUrl(baseUrl);

      Plop.d("SDK session configured with backend: %s", baseUrl);
      // The backend public key is kept because VirtualKeySignatureVerifier reads MIDDLEWARE_PUBLIC
      // to check virtual keys.
      sessionState.putString(SessionState.Key.MIDDLEWARE_PUBLIC, sessionToken.backendPublicKey);
      // SESSION_OPEN is set last, after everything the other operations read has been stored,
      // because those operations check only this flag.
      sessionState.set(SessionState.Key.SESSION_OPEN);

      return OpenSessionResult.SUCCESSFUL;
    } else {
      Plop.e("Invalid SessionResponseToken! SessionResponseBody is null.");
      return OpenSessionResult.INVALID_SESSION_RESPONSE_TOKEN;
    }
  }

  private void parseSessionToken(OpenSessionParams sessionParams, SingleEmitter emitter) {
    // The expected format is version, '$', then Base64 JSON. split takes a regex, so the dollar
    // sign is escaped; for "1$abc" the result is ["1", "abc"].
    final String[] split = sessionParams.token.split("\\$");

    final String version = split[0];
    // Any other prefix, or a token with nothing after the '$', is reported as
    // INVALID_SESSION_RESPONSE_TOKEN.
    if ("1".equals(version) && split.length > 1) {
      final Gson jsonMapper = new Gson();

      try {
        // Base64.decode throws IllegalArgumentException on bad input, and the catch below treats
        // that the same as malformed JSON.
        final byte[] sessionTokenJsonBytes = Base64.decode(split[1], Base64.DEFAULT);
        SessionResponseTokenJson sessionToken = jsonMapper
            .j(new String(sessionTokenJsonBytes), SessionResponseTokenJson.class);
        // A null token object is reported as an invalid token, not as an error.
        if (sessionToken != null) {
          emitter.onSuccess(new Pair<>(OpenSessionResult.SUCCESSFUL, sessionToken));
        } else {
          Plop.e("Invalid SessionResponseToken! Please provide SessionResponseToken from the backend.");
          emitter.onSuccess(new Pair<>(OpenSessionResult.INVALID_SESSION_RESPONSE_TOKEN, null));
        }
      } catch (JsonSyntaxException | IllegalArgumentException jsx) {
        Plop.e(jsx, "Could not parse the SessionResponseToken!");
        emitter.onSuccess(new Pair<>(OpenSessionResult.INVALID_SESSION_RESPONSE_TOKEN, null));
      }
    } else {
      Plop.e("Unsupported SessionResponseToken version! Check that you are using latest SDK version!");
      emitter.onSuccess(new Pair<>(OpenSessionResult.INVALID_SESSION_RESPONSE_TOKEN, null));
    }
  }

  @Override
  protected String getOperationName() {
    return "OpenSession";
  }

  /**
   * Wraps the raw token string. The constructor is private, so instances come only from of().
   */
  public static final class OpenSessionParams {

    private final String token;

    private OpenSessionParams(String token) {
      this.token = token;
    }

    public static OpenSessionParams of(String token) {
      return new OpenSessionParams(token);
    }

    @Override
    public String toString() {
      return "Params{" +
          "sessionResponseToken='" + token + '\'' +
          '}';
    }
  }

  /**
   * Marks a decryption failure; mapError reports it as ACCESS_DENIED.
   */
  static final class AccessDeniedException extends IllegalStateException {

    public AccessDeniedException(Throwable wrap) {
      super(wrap);
    }
  }

  /**
   * Marks a failed token signature check; mapError reports it as INVALID_SIGNATURE.
   */
  static final class InvalidSignatureException extends IllegalStateException {

    public InvalidSignatureException() {}
  }

  /**
   * Completes the emitter with the trimmed file text, or with a KeyStoreException when the file is
   * empty or throws IOException.
   */
  private static void readFileAsync(Context context, KeyFile keyFile, SingleEmitter<String> emitter) {
    try {
      final String readKey = ByteUtils.readFile(context, keyFile.getFilename());

      if (!readKey.isEmpty()) {
        emitter.onSuccess(readKey.trim());
      } else {
        emitter.onError(new KeyStoreException(String.format("%s file is empty", keyFile.getFilename())));
      }
    } catch (IOException e) {
      emitter.onError(new KeyStoreException(String.format("No %s file found, %s", keyFile.getFilename(), e.getMessage())));
    }
  }
}

/*
 * Carries out the RestApi calls over Retrofit. baseUrl builds the OkHttp client and the
 * KaasApiService proxy, and every request method dereferences that proxy, so baseUrl must run
 * first. Each request wraps its Retrofit Single in one chain: transport failures go through
 * handleError, ErrorResponseMapper turns non-2xx replies into exceptions, retry resubscribes while
 * shouldRetry allows, and the body is mapped to the returned type. Most request methods also mark
 * the client CONNECTED on any reply. The volatile connectionState is shared by all calls, and
 * credentials and the base URL are also saved to CredentialStore.
 */
package com.solraria.kaas.core.repository.net;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.repository.CertificatePinner;
import com.solraria.kaas.core.repository.LogLevel;
import com.solraria.kaas.core.repository.RtcSyncResponse;
import com.solraria.kaas.core.repository.exception.NetworkConnectionException;
import com.solraria.kaas.core.repository.net.mapper.EcuMessageMapper;
import com.solraria.kaas.core.repository.net.mapper.RtcSyncMapper;
import com.solraria.kaas.core.repository.net.mapper.VirtualKeyMapper;
import com.solraria.kaas.core.repository.net.pojo.VirtualKeyJson;
import com.solraria.kaas.core.repository.net.request.CreateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.EcuCommandJsonRequest;
import com.solraria.kaas.core.repository.net.request.RevokeVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.RtcSyncJsonRequest;
import com.solraria.kaas.core.repository.net.request.UpdateClientDeviceJsonRequest;
import com.solraria.kaas.core.repository.net.request.UpdateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.response.CreateVirtualKeyJsonResponse;
import com.solraria.kaas.core.repository.net.response.GetEcuMessagesJsonResponse;
import com.solraria.kaas.core.repository.net.response.GetMiddlewarePublicKeyJsonResponse;
import com.solraria.kaas.core.repository.net.response.GetVirtualKeysJsonResponse;
import com.solraria.kaas.core.repository.net.response.RevokeVirtualKeyJsonResponse;
import com.solraria.kaas.core.repository.net.response.ServerTimeJsonResponse;
import com.solraria.kaas.core.repository.net.response.UpdateVirtualKeyJsonResponse;
import com.solraria.kaas.core.security.core.CredentialStore;
import com.solraria.kaas.logging.Plop;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import org.joda.time.DateTime;

import retrofit2.Response;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import entity.EcuCommandEntity;
import entity.VirtualKeyEntity;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

/**
 * NetworkRestClient class is an implementation of the RestApi interface which communicates with the server through
 * Retrofit
 */

@Singleton
public final class NetworkRestClient implements RestApi {

	private final VirtualKeyMapper virtualKeyMapper;
	private final EcuMessageMapper ecuMessageMapper;
	/**
	 * The only mapper used through its instance, as the last step of getRtcSync; the other two
	 * convert through static methods, and all three are parcelled.
	 */
	private final RtcSyncMapper rtcSyncMapper;
	/**
	 * Used in milliseconds as the OkHttp call timeout, and narrowed to int for the status checker.
	 */
	private final long timeoutMillis;
	/**
	 * Counts resubscriptions after the first attempt, so a value of 2 allows up to 3 HTTP calls.
	 */
	private final int retryCount;
	private NetworkStatusChecker.StatusCheck statusChecker;
	/**
	 * Only the runtime classes of these entries matter to shouldRetry, and a null or empty list
	 * retries every error.
	 */
	private final List<Throwable> errors;
	private final LogLevel logLevel;
	private final CertificatePinner headerSource;
	private String endpointUrl;
	/**
	 * The same instance is added to every client createApi builds, so setAuthentication and
	 * setSdkVersion change it in place without rebuilding the service.
	 */
	private AuthSigningInterceptor clientHeaders;
	/**
	 * Null until baseUrl or the parcel constructor runs createApi.
	 */
	private KaasApiService service;
	/**
	 * Created once per instance and reused by every createApi, which resets its level from
	 * logLevel.
	 */
	private okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor(NetworkRestClient::logDecodedUrl);
	/**
	 * Written from request callbacks on whatever threads the Singles run on. markConnected sets it
	 * to CONNECTED, and handleError stores the re-checked value.
	 */
	private volatile ConnectionState connectionState = ConnectionState.UNKNOWN;
	/**
	 * Package-visible so ErrorResponseMapper can reach it. It is not parcelled, so an instance
	 * rebuilt from a Parcel keeps this null.
	 */
	Context context = null;

	/**
	 * Only clientHeaders is created here, without credentials; service and statusChecker stay null
	 * until baseUrl.
	 */
	@javax.inject.Inject
	public NetworkRestClient(VirtualKeyMapper virtualKeyMapper,
							 EcuMessageMapper ecuMessageMapper,
							 RtcSyncMapper rtcSyncMapper,
							 @javax.inject.Named("timeout_call") long timeoutMillis,
							 @javax.inject.Named("retry_number") int retryCount,
							 List<Throwable> errors,
							 LogLevel logLevel,
							 CertificatePinner headerSource,
							 Context context) {
		this.rtcSyncMapper = rtcSyncMapper;
		this.clientHeaders = new AuthSigningInterceptor();
		this.virtualKeyMapper = virtualKeyMapper;
		this.ecuMessageMapper = ecuMessageMapper;
		this.timeoutMillis = timeoutMillis;
		this.retryCount = retryCount;
		this.errors = errors;
		this.logLevel = logLevel;
		this.headerSource = headerSource;
		this.context = context;
	}

	@Override
	public final void setAuthentication(final String clientId, final String clientSecret) {

		// Changes the interceptor that the current service already uses, so no rebuild is needed.
		this.clientHeaders.setCredentials(clientId, clientSecret);
		CredentialStore.setAuthenticated(
			context,
			Boolean.TRUE
		);
		CredentialStore.saveClientId(
			context,
			clientId
		);
		CredentialStore.saveClientSecret(
			context,
			clientSecret
		);
	}

	@Override
	public final void baseUrl(final String endpointUrl) {

		this.endpointUrl = endpointUrl;
		CredentialStore.saveBaseUrl(
				context,
				endpointUrl);
		// Each call replaces the service; Singles built earlier keep using the previous one.
		this.service = createApi(this.endpointUrl);
		// The long timeout is cast to int here.
		this.statusChecker = new OkStatusChecker(this, this.endpointUrl, (int) this.timeoutMillis);
	}

	/**
	 * Sets the SDK version string on the client headers interceptor.
	 *
	 * The version string is formatted as "KaasCustomerLib_{version}"
	 *
	 * @param version SDK release version number
	 */
	@Override
	public final void setSdkVersion(@NonNull final String version) {

		// For example, version "2.1.0" becomes "KaasCustomerLib_2.1.0".
		String versionString = String.format("%s_%s", "KaasCustomerLib", version);
		this.clientHeaders.setSdkVersion(versionString);
	}

	@Override
	public final Single<VirtualKeyEntity> createVirtualKey(final CreateVirtualKeyJsonRequest request) {

		// Order matters here. doOnSuccess sees every Response, including 4xx and 5xx ones, so any
		// server reply marks CONNECTED. onErrorResumeNext only handles failures that produced no
		// Response. The mapper then throws for non-2xx replies. retry sits below both, so for
		// errors from either it resubscribes the whole chain, which issues a fresh HTTP request.
		// Errors thrown by the later body maps come after retry and are not retried.
		return this.service.createVirtualKey(request)
						   .doOnSuccess(response -> this.markConnected(response))
						   .onErrorResumeNext(error -> this.handleError(error))
						   .map(new ErrorResponseMapper<>(this	))
						   .retry((long) this.retryCount, error -> shouldRetry(this.errors, error))
						   .map(Response::body)
						   .map(response -> this.mapCreatedKey(response));
	}

	@Override
	public final Single<VirtualKeyEntity> updateVirtualKey(final UpdateVirtualKeyJsonRequest request) {

		// The request's integrator id fills the {virtual_key_id} path segment.
		return this.service.updateVirtualKey(request.getIntegratorId(), request)
						   .doOnSuccess(response -> this.markConnected(response))
						   .onErrorResumeNext(error -> this.handleError(error))
						   .map(new ErrorResponseMapper<>(this))
						   .retry((long) this.retryCount, error -> shouldRetry(this.errors, error))
						   .map(Response::body)
						   .map(response -> this.mapUpdatedKey(response));
	}

	@Override
	public final Single<RevokeVirtualKeyJsonResponse> revokeVirtualKey(final RevokeVirtualKeyJsonRequest request) {

		// Only request.getId() is sent, as the path segment.
		return this.service.revokeVirtualKey(request.getId())
						   .doOnSuccess(response -> this.markConnected(response))
						   .onErrorResumeNext(error -> this.handleError(error))
						   .map(new ErrorResponseMapper<>(this))
						   .retry((long) this.retryCount, error -> shouldRetry(this.errors, error))
						   .map(Response::body);
	}

	@Override
	public final Single<List<VirtualKeyEntity>> getVirtualKeys() {

		// mapVirtualKeys drops keys that map to null.
		return this.service.getVirtualKeys()
						   .doOnSuccess(response -> this.markConnected(response))
						   .onErrorResumeNext(error -> this.handleError(error))
						   .map(new ErrorResponseMapper<>(this))
						   .retry((long) this.retryCount, error -> shouldRetry(this.errors, error))
						   .map(Response::body)
						   .map(response -> this.mapVirtualKeys(response));
	}

	@Override
	public final Single<GetMiddlewarePublicKeyJsonResponse> getMiddlewarePublicKey() {

		// No doOnSuccess here, so a success does not set CONNECTED; the state changes only through
		// handleError. getRtcSync behaves the same way.
		return this.service.getMiddlewarePublicKey()
						   .onErrorResumeNext(error -> this.handleError(error))
						   .map(new ErrorResponseMapper<>(this))
						   .retry((long) this.retryCount, error -> shouldRetry(this.errors, error))
						   .map(Response::body);
	}


	@Override
	public final Single<Boolean> sendEcuCommands(final EcuCommandJsonRequest request) {

		// The mapper throws for every non-successful response, so isSuccessful only sees
		// successful ones: the Single emits true or fails, and never emits false.
		return this.service.sendEcuCommands(request)
						   .doOnSuccess(response -> this.markConnected(response))
						   .onErrorResumeNext(error -> this.handleError(error))
						   .map(new ErrorResponseMapper<>(this))
						   .retry((long) this.retryCount, error -> shouldRetry(this.errors, error))
						   .map(Response::isSuccessful);
	}

	@Override
	public final Single<Boolean> updateClientDevice(final UpdateClientDeviceJsonRequest request) {

		// As with sendEcuCommands, only true or an error comes out.
		return this.service.updateClientDevice(request)
						   .doOnSuccess(response -> this.markConnected(response))
						   .onErrorResumeNext(error -> this.handleError(error))
						   .map(new ErrorResponseMapper<>(this))
						   .retry((long) this.retryCount, error -> shouldRetry(this.errors, error))
						   .map(Response::isSuccessful);
	}

	@Override
	public final Single<Long> getServerTime() {

		// A timestamp that DateTime.parse rejects throws in the last map, after retry, so it
		// reaches the subscriber without another attempt.
		return this.service.getServerTime()
						   .doOnSuccess(response -> this.markConnected(response))
						   .onErrorResumeNext(error -> this.handleError(error))
						   .map(new ErrorResponseMapper<>(this))
						   .retry((long) this.retryCount, error -> shouldRetry(this.errors, error))
						   .map(Response::body)
						   .map(response -> mapServerTime(response));
	}

	@Override
	public final Single<RtcSyncResponse> getRtcSync(final RtcSyncJsonRequest request) {

		return this.service.getRtcSync(request.getSharedDeviceId(), request.getRtcRequestId(), request.getFunctionCode())
						   .onErrorResumeNext(error -> this.handleError(error))
						   .map(new ErrorResponseMapper<>(this))
						   .retry((long) this.retryCount, error -> shouldRetry(this.errors, error))
						   .map(Response::body)
						   .map(this.rtcSyncMapper::toDomain);
	}

	@Override
	public final Single<List<EcuCommandEntity>> getEcuMessages(final List<String> sharedDevices) {

		// The device ids travel as repeated query parameters. The single-device overload below
		// uses a path segment instead and converts the result the same way.
		return this.service.getEcuMessages(sharedDevices)
						   .doOnSuccess(response -> this.markConnected(response))
						   .onErrorResumeNext(error -> this.handleError(error))
						   .map(new ErrorResponseMapper<>(this))
						   .retry((long) this.retryCount, error -> shouldRetry(this.errors, error))
						   .map(Response::body)
						   .map(response -> this.mapEcuMessages(response));
	}

	@Override
	public final Single<List<EcuCommandEntity>> getEcuMessages(final String sharedDeviceId) {

		return this.service.getEcuMessagesForDevice(sharedDeviceId)
						   .doOnSuccess(response -> this.markConnected(response))
						   .onErrorResumeNext(error -> this.handleError(error))
						   .map(new ErrorResponseMapper<>(this))
						   .retry((long) this.retryCount, error -> shouldRetry(this.errors, error))
						   .map(Response::body)
						   .map(response -> this.mapEcuMessageList(response));
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(
		final Parcel out,
		final int flags
	) {

		// The write order must match the reads in the Parcel constructor field for field. context,
		// statusChecker, service and loggingInterceptor are not written.
		out.writeParcelable(this.virtualKeyMapper, flags);
		out.writeParcelable(this.ecuMessageMapper, flags);
		out.writeParcelable(this.rtcSyncMapper, flags);
		out.writeLong(this.timeoutMillis);
		out.writeInt(this.retryCount);
		// A null logLevel is written as -1.
		out.writeInt(this.logLevel == null ? -1 : this.logLevel.ordinal());
		out.writeParcelable(this.headerSource, flags);
		out.writeList(this.errors);
		out.writeString(this.endpointUrl);
		out.writeParcelable(this.clientHeaders, flags);
		out.writeSerializable(this.connectionState);
	}

	protected NetworkRestClient(final Parcel in) {

		// Reads mirror writeToParcel in the same order; a change to one side needs the same change
		// to the other.
		this.virtualKeyMapper = in.readParcelable(VirtualKeyMapper.class.getClassLoader());
		this.ecuMessageMapper = in.readParcelable(EcuMessageMapper.class.getClassLoader());
		this.rtcSyncMapper = in.readParcelable(RtcSyncMapper.class.getClassLoader());
		this.timeoutMillis = in.readLong();
		this.retryCount = in.readInt();
		int tmpLogLevel = in.readInt();
		// -1 maps back to null, and any other value goes through LogLevel.values(), so the writer
		// and reader need the same enum order.
		this.logLevel = tmpLogLevel == -1 ? null : LogLevel.values()[tmpLogLevel];
		this.headerSource = in.readParcelable(CertificatePinner.class.getClassLoader());
		this.errors = new ArrayList<>();
		in.readList(this.errors, Throwable.class.getClassLoader());
		this.endpointUrl = in.readString();
		this.clientHeaders = in.readParcelable(AuthSigningInterceptor.class.getClassLoader());
		this.connectionState = (ConnectionState) in.readSerializable();
		// The service and checker are rebuilt from the restored endpointUrl, logLevel,
		// headerSource and clientHeaders.
		this.service = createApi(this.endpointUrl);
		this.statusChecker = new OkStatusChecker(this, this.endpointUrl, (int) this.timeoutMillis);
	}

	// Retries on any error when no error classes are configured, otherwise only on matching classes
	private static boolean shouldRetry(List<Throwable> errors, final Throwable error) {

		boolean doRetry;
		if (errors == null || errors.isEmpty()) {
			doRetry = true;
		} else {
			doRetry = false;
			for (Throwable e : errors) {
				// Classes must match exactly, so a subclass of a listed error is not retried.
				// Example: with a NetworkConnectionException in the list, an ApiException fails at
				// once.
				if (e.getClass() == error.getClass()) {
					doRetry = true;
					break;
				}
			}
		}
		return doRetry;
	}

	@NonNull
	private <T> SingleSource<T> handleError(final Throwable error) {

		Plop.e(error);
		// The state is read once, at the moment of the error, and that snapshot drives the
		// re-check.
		ConnectionState connectionState = this.connectionState;
		// Every branch of resolveError emits an error, so the Single returned here never succeeds.
		// It only decides which error goes on and refreshes connectionState along the way.
		return Single.just(connectionState)
						.doOnSuccess(NetworkRestClient::logConnectionState)
						.<ConnectionState>flatMap(this::checkConnectionState)
						.doOnSuccess(this::updateConnectionState)
						.flatMap(state -> NetworkRestClient.<T>resolveError(error, state));
	}

	private static <T> SingleSource<T> resolveError(
		final Throwable error,
		final ConnectionState result
	) {

		// Only a connected state lets a non-IO error pass through unchanged. An IOException, or
		// any error in another state, becomes a NetworkConnectionException built from
		// error.getCause(), or from error itself when it has no cause.
		if (result == ConnectionState.CONNECTED) {
			if (error instanceof IOException) {
				return Single.error(new NetworkConnectionException(error.getCause() != null ? error.getCause() : error));
			} else {
				return Single.error(error);
			}
		} else {
			return Single.error(new NetworkConnectionException(error.getCause() != null ? error.getCause() : error));
		}
	}

	private SingleSource<ConnectionState> checkConnectionState(final ConnectionState state) {

		// Only CONNECTED and UNKNOWN are re-checked. Any other state passes through unchanged and
		// stays until a later reply reaches markConnected.
		switch (state) {

			case CONNECTED:
			case UNKNOWN:
				return NetworkStatusChecker.f(this.statusChecker);

			default:
				return Single.just(state);
		}
	}

	private void updateConnectionState(final ConnectionState connectionState) {

		Plop.d("Updated Internet connection state: %s", connectionState);
		// The next handleError starts from the value stored here.
		this.connectionState = connectionState;
	}

	private static void logConnectionState(final ConnectionState state) {

		Plop.d("Last known Internet connection state: %s", state);
	}


	private VirtualKeyEntity mapCreatedKey(final CreateVirtualKeyJsonResponse response) {

		return VirtualKeyMapper.toDomain(response.getVirtualKey());
	}

	private VirtualKeyEntity mapUpdatedKey(final UpdateVirtualKeyJsonResponse response) {

		return VirtualKeyMapper.toDomain(response.getVirtualKey());
	}

	/**
	 * An empty collection yields an empty list. The result is a raw List, which the caller returns
	 * as List<VirtualKeyEntity>.
	 */
	private List mapVirtualKeys(final GetVirtualKeysJsonResponse response) {

		Collection<VirtualKeyJson> dtos = response.getVirtualKeys();
		List<VirtualKeyEntity> domains = new ArrayList<>();
		for (VirtualKeyJson dto : dtos) {
			VirtualKeyEntity domain = VirtualKeyMapper.toDomain(dto);
			if (domain != null) {
				domains.add(domain);
			}
		}
		return domains;
	}

	private KaasApiService createApi(@NonNull final String endpointUrl) {

		// The logging level is reapplied on every rebuild.
		this.loggingInterceptor.level(toInterceptorLevel(this.logLevel));
		// OkHttp runs application interceptors in the order added, so logging runs before
		// clientHeaders. callTimeout bounds the whole call.
		OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(this.loggingInterceptor)
																	.addInterceptor(this.clientHeaders)
																	.certificatePinner(buildHeaders(this.headerSource))
																	.callTimeout(this.timeoutMillis, TimeUnit.MILLISECONDS)
																	.build();

		// With DateTimeAdapter registered, DateTime fields in request and response JSON travel as
		// epoch seconds.
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeAdapter())
													.create();

		// The RxJava2 adapter lets the interface methods return Single.
		return new retrofit2.Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create())
												.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
												.baseUrl(endpointUrl)
												.client(okHttpClient)
												.build()
												.create(KaasApiService.class);
	}

	private static okhttp3.logging.HttpLoggingInterceptor.Level toInterceptorLevel(
		final LogLevel logLevel
	) {

		// Any LogLevel other than these three maps to NONE.
		switch (logLevel) {

			case BASIC:
				return okhttp3.logging.HttpLoggingInterceptor.Level.BASIC;
			case HEADERS:
				return okhttp3.logging.HttpLoggingInterceptor.Level.HEADERS;
			case BODY:
				return okhttp3.logging.HttpLoggingInterceptor.Level.BODY;
			default:
				return okhttp3.logging.HttpLoggingInterceptor.Level.NONE;
		}
	}

	/**
	 * Installed as the HttpLoggingInterceptor logger, so it receives each line the interceptor
	 * emits at the configured level.
	 */
	private static void logDecodedUrl(final String message) {

		try {
			// Each log line is URL-decoded: '+' becomes a space and "%41" becomes "A". A malformed
			// escape such as a lone '%' throws IllegalArgumentException, and the line is then
			// logged as it is.
			Plop.d(URLDecoder.decode(message, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			Plop.e(e);
		} catch (IllegalArgumentException e) {
			Plop.d("%s", message);
		}
	}

	private static okhttp3.CertificatePinner buildHeaders(@NonNull final CertificatePinner headerSource) {

		// Although the parameter is marked @NonNull, a null headerSource, null pins or empty pins
		// all return okhttp3.CertificatePinner.DEFAULT.
		if (headerSource == null || headerSource.getPins() == null || headerSource.getPins()
																				   .isEmpty()) {
			return okhttp3.CertificatePinner.DEFAULT;
		}

		okhttp3.CertificatePinner.Builder builder = new okhttp3.CertificatePinner.Builder();

		// Each entry's key is passed to the OkHttp builder as the host pattern, and its list is
		// passed as that host's pins.
		for (Map.Entry<String, List<String>> header : headerSource.getPins()
																  .entrySet()) {
			String headerKey = header.getKey();
			List<String> listValues = header.getValue();
			builder.add(headerKey, listValues.toArray(new String[listValues.size()]));
		}

		return builder.build();
	}

	private static Long mapServerTime(final ServerTimeJsonResponse serverTimeJsonResponse) {

		// Joda parses the string as ISO-8601, and getMillis gives epoch milliseconds.
		return DateTime.parse(serverTimeJsonResponse.getTimestamp())
															   .getMillis();
	}

	private void markConnected(final Object response) {

		// The argument is ignored, so any received Response counts, whatever its status.
		this.connectionState = ConnectionState.CONNECTED;
	}

	private List mapEcuMessages(final GetEcuMessagesJsonResponse value) {

		// Same conversion as mapEcuMessageList; each serves one getEcuMessages overload.
		return EcuMessageMapper.toDomainList(value.getEcuMessages());
	}

	private List mapEcuMessageList(final GetEcuMessagesJsonResponse value) {

		return EcuMessageMapper.toDomainList(value.getEcuMessages());
	}

	public static final Parcelable.Creator<NetworkRestClient>
		CREATOR =
		new Parcelable.Creator<NetworkRestClient>() {

			// Android calls this to rebuild the client through the Parcel constructor.
			public NetworkRestClient createFromParcel(final Parcel source) {

				return new NetworkRestClient(source);
			}

			public NetworkRestClient[] newArray(final int size) {

				return new NetworkRestClient[size];
			}
		};

	/**
	 * Converts DateTime values to and from epoch seconds.
	 */
	final class DateTimeAdapter implements JsonDeserializer, JsonSerializer {

		private NetworkRestClient owner;

		/**
		 * As an inner class it binds the enclosing client; createApi creates it inside that
		 * client.
		 */
		private DateTimeAdapter() {

			this.owner = NetworkRestClient.this;
		}

		@Override
		public final DateTime deserialize(
			final JsonElement json,
			final Type typeOfT,
			final com.google.gson.JsonDeserializationContext context
		) {

			// Seconds are scaled to milliseconds, for example 1500 becomes 1500000.
			return new DateTime(json.getAsLong() * 1000L);
		}

		@Override
		public final JsonElement serialize(
			final Object src,
			final Type typeOfSrc,
			final JsonSerializationContext context
		) {

			// Integer division truncates, so 1999 ms is written as 1 and sub-second precision is
			// lost on a round trip.
			return new JsonPrimitive(((DateTime) src).getMillis() / 1000L);
		}
	}
}

/*
 * Declares the HTTP calls that Retrofit turns into a proxy in NetworkRestClient.createApi. Every
 * method returns Single<Response<...>> rather than the bare body. A 4xx or 5xx reply therefore
 * arrives as a Response and not as an error, so ErrorResponseMapper can read its status and error
 * body. Request objects go out as JSON through the Gson converter configured there.
 */
package com.solraria.kaas.core.repository.net;

import io.reactivex.Single;

import com.solraria.kaas.core.repository.net.request.CreateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.EcuCommandJsonRequest;
import com.solraria.kaas.core.repository.net.request.UpdateClientDeviceJsonRequest;
import com.solraria.kaas.core.repository.net.request.UpdateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.response.BaseResponse;
import com.solraria.kaas.core.repository.net.response.CreateVirtualKeyJsonResponse;
import com.solraria.kaas.core.repository.net.response.GetEcuMessagesJsonResponse;
import com.solraria.kaas.core.repository.net.response.GetMiddlewarePublicKeyJsonResponse;
import com.solraria.kaas.core.repository.net.response.GetRtcSyncJsonResponse;
import com.solraria.kaas.core.repository.net.response.GetVirtualKeysJsonResponse;
import com.solraria.kaas.core.repository.net.response.RevokeVirtualKeyJsonResponse;
import com.solraria.kaas.core.repository.net.response.ServerTimeJsonResponse;
import com.solraria.kaas.core.repository.net.response.UpdateVirtualKeyJsonResponse;

import java.util.List;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * API interface created using retrofit and used in <code>NetworkRestClient</code>
 */
interface KaasApiService {

	@POST("mobilevkapi/1/virtualkeys")
	Single<Response<CreateVirtualKeyJsonResponse>> createVirtualKey(@retrofit2.http.Body CreateVirtualKeyJsonRequest req);

	/**
	 * {virtual_key_id} is replaced by the URL-encoded virtualKeyId, and the same request object is
	 * also sent as the JSON body.
	 */
	@PUT("mobilevkapi/1/virtualkeys/{virtual_key_id}")
	Single<Response<UpdateVirtualKeyJsonResponse>> updateVirtualKey(
		@retrofit2.http.Path("virtual_key_id") String virtualKeyId, @retrofit2.http.Body UpdateVirtualKeyJsonRequest r);

	@POST("mobilevkapi/1/virtualkeys/{virtual_key_id}/revoke")
	Single<Response<RevokeVirtualKeyJsonResponse>> revokeVirtualKey(@retrofit2.http.Path("virtual_key_id") String currentId);

	@GET("mobilevkapi/1/virtualkeys")
	Single<Response<GetVirtualKeysJsonResponse>> getVirtualKeys();

	@GET("mobilevkapi/1/middlewarepublickey")
	Single<Response<GetMiddlewarePublicKeyJsonResponse>> getMiddlewarePublicKey();

	@GET("mobilevkapi/1/servertime")
	Single<Response<ServerTimeJsonResponse>> getServerTime();

	/**
	 * This path starts with '/', so Retrofit resolves it against the host root and drops any path
	 * in the base URL. The mobilevkapi paths are relative and are appended to the base path
	 * instead. With a base path of /api/, this call goes to /1/syncgateway/ecumessages/mobile and
	 * createVirtualKey goes to /api/mobilevkapi/1/virtualkeys.
	 */
	@POST("/1/syncgateway/ecumessages/mobile")
	Single<Response<BaseResponse>> sendEcuCommands(@retrofit2.http.Body EcuCommandJsonRequest r);

	@PUT("mobilevkapi/1/clientdevices")
	Single<Response<BaseResponse>> updateClientDevice(@retrofit2.http.Body UpdateClientDeviceJsonRequest r);

	/**
	 * A null argument, for example a null functionCode, is left out of the query string.
	 */
	@GET("/1/syncgateway/ecumessages/rtc/sync")
	Single<Response<GetRtcSyncJsonResponse>> getRtcSync(
		@Query("sharedDeviceId") String id,
		@Query("requestId") String requestId,
		@Query("functionCode") Integer functionCode
	);

	@GET("/1/syncgateway/ecumessages/mobile")
	Single<Response<GetEcuMessagesJsonResponse>> getEcuMessages(
		@Query("sharedDevices") List<String> sharedDevices
	);

	/**
	 * Unlike the two ecumessages paths above, this one is relative and so keeps the base URL path.
	 */
	@GET("syncgateway/v1/syncgateway/ecumessages/shareddevice/{shared_device_id}")
	Single<Response<GetEcuMessagesJsonResponse>> getEcuMessagesForDevice(
		@retrofit2.http.Path("shared_device_id") String sharedDeviceId);
}

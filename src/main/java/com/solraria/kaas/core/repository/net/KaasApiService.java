package com.solraria.kaas.core.repository.net;

import Rd.w_2;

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

import retrofit2.s_2;

import zh.f_2;
import zh.o_2;
import zh.p_2;
import zh.t_2;

/**
 * API interface created using retrofit and used in <code>NetworkRestClient</code>
 */
interface KaasApiService {

	/**
	 * Paths without a leading '/' are appended to the base URL's path. The sync gateway paths that
	 * start with '/' resolve against the host root and drop that path.
	 */
	@o_2("mobilevkapi/1/virtualkeys")
	w_2<s_2<CreateVirtualKeyJsonResponse>> createVirtualKey(@zh.a_2 CreateVirtualKeyJsonRequest req);

	/**
	 * NetworkRestClient fills virtual_key_id with the request's integrator id.
	 */
	@p_2("mobilevkapi/1/virtualkeys/{virtual_key_id}")
	w_2<s_2<UpdateVirtualKeyJsonResponse>> updateVirtualKey(
		@zh.s_2("virtual_key_id") String virtualKeyId, @zh.a_2 UpdateVirtualKeyJsonRequest r);

	@o_2("mobilevkapi/1/virtualkeys/{virtual_key_id}/revoke")
	w_2<s_2<RevokeVirtualKeyJsonResponse>> revokeVirtualKey(@zh.s_2("virtual_key_id") String currentId);

	@f_2("mobilevkapi/1/virtualkeys")
	w_2<s_2<GetVirtualKeysJsonResponse>> getVirtualKeys();

	@f_2("mobilevkapi/1/middlewarepublickey")
	w_2<s_2<GetMiddlewarePublicKeyJsonResponse>> getMiddlewarePublicKey();

	@f_2("mobilevkapi/1/servertime")
	w_2<s_2<ServerTimeJsonResponse>> getServerTime();

	@o_2("/1/syncgateway/ecumessages/mobile")
	w_2<s_2<BaseResponse>> sendEcuCommands(@zh.a_2 EcuCommandJsonRequest r);

	@p_2("mobilevkapi/1/clientdevices")
	w_2<s_2<BaseResponse>> updateClientDevice(@zh.a_2 UpdateClientDeviceJsonRequest r);

	@f_2("/1/syncgateway/ecumessages/rtc/sync")
	w_2<s_2<GetRtcSyncJsonResponse>> getRtcSync(
		@t_2("sharedDeviceId") String id,
		@t_2("requestId") String requestId,
		@t_2("functionCode") Integer functionCode
	);

	@f_2("/1/syncgateway/ecumessages/mobile")
	w_2<s_2<GetEcuMessagesJsonResponse>> getEcuMessages(
		@t_2("sharedDevices") List<String> sharedDevices
	);

	/**
	 * This path is relative, unlike the other sync gateway paths, so it sits under the base URL's
	 * path.
	 */
	@f_2("syncgateway/v1/syncgateway/ecumessages/shareddevice/{shared_device_id}")
	w_2<s_2<GetEcuMessagesJsonResponse>> getEcuMessagesForDevice(
		@zh.s_2("shared_device_id") String sharedDeviceId);
}

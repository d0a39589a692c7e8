/*
 * Contract for the network client. It holds the header names used when signing requests, setters
 * for the base URL, credentials and SDK version, and one Single-returning call per remote
 * operation: virtual keys, ECU messages, the middleware public key, client device updates, server
 * time and RTC sync. It extends Parcelable, so any implementation must also support Parcel
 * writing.
 */
package com.solraria.kaas.core.repository.net;

import io.reactivex.Single;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.repository.RtcSyncResponse;
import com.solraria.kaas.core.repository.net.request.CreateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.EcuCommandJsonRequest;
import com.solraria.kaas.core.repository.net.request.RevokeVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.RtcSyncJsonRequest;
import com.solraria.kaas.core.repository.net.request.UpdateClientDeviceJsonRequest;
import com.solraria.kaas.core.repository.net.request.UpdateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.response.GetMiddlewarePublicKeyJsonResponse;
import com.solraria.kaas.core.repository.net.response.RevokeVirtualKeyJsonResponse;

import java.util.List;

import entity.EcuCommandEntity;
import entity.VirtualKeyEntity;

/**
 * Every call returns its result wrapped in Single. The two getEcuMessages overloads take either a
 * single id or a list of ids.
 */
public interface RestApi extends Parcelable{
    /**
     * AuthSigningInterceptor reads these names and sets the key, signature, signature type and
     * both version headers on each signed request.
     */
    String HEADER_SIGNATURE_TYPE = "x-kaas-signature-type";
    String HEADER_AUTH_API = "x-kaas-apikey";
    String HEADER_AUTH_SIGNATURE = "x-kaas-signature";
    String HEADER_CLIENT_SDK_VERSION = "Client_SDKVersion";
    String HEADER_KAAS_CORE_SDK_VERSION = "KaaSCore_SDKVersion";

    /**
     * The configuration setters return nothing and take effect directly, unlike the remote calls,
     * which are wrapped in Single.
     */
    void baseUrl(String baseUrl);
    void setAuthentication(String apiKey, String apiSecret);

    void setSdkVersion(@NonNull String sdkVersion);

    /**
     * The command send and the client device update report only a Boolean rather than a response
     * body.
     */
    Single<Boolean> sendEcuCommands(EcuCommandJsonRequest ecuCommandsBody);

    Single<List<VirtualKeyEntity>> getVirtualKeys();

    Single<VirtualKeyEntity> createVirtualKey(CreateVirtualKeyJsonRequest body);

    Single<VirtualKeyEntity> updateVirtualKey(UpdateVirtualKeyJsonRequest body);

    Single<RevokeVirtualKeyJsonResponse> revokeVirtualKey(RevokeVirtualKeyJsonRequest body);

    Single<List<EcuCommandEntity>> getEcuMessages(String vkId);

    Single<List<EcuCommandEntity>> getEcuMessages(List<String> vkId);

    Single<GetMiddlewarePublicKeyJsonResponse> getMiddlewarePublicKey();

    Single<Boolean> updateClientDevice(UpdateClientDeviceJsonRequest body);

    Single<Long> getServerTime();

    Single<RtcSyncResponse> getRtcSync(RtcSyncJsonRequest request);

    }

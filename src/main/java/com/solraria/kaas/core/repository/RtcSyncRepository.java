package com.solraria.kaas.core.repository;

import io.reactivex.Single;

import android.os.Parcelable;

import com.solraria.kaas.core.repository.net.request.RtcSyncJsonRequest;

/**
 * Parcelable contract with one call that turns an RtcSyncJsonRequest into a Single
 * RtcSyncResponse.
 */
public interface RtcSyncRepository extends Parcelable {

    Single<RtcSyncResponse> getRtcSync(RtcSyncJsonRequest rtcSyncJsonRequest);
}

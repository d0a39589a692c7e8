package com.solraria.kaas.core.repository;

import reactive.SingleResult;

import android.os.Parcelable;

import com.solraria.kaas.core.repository.net.request.RtcSyncJsonRequest;

public interface RtcSyncRepository extends Parcelable {

    /**
     * Emits a single response that wraps the TokenSession for the request.
     */
    SingleResult<RtcSyncResponse> getRtcSync(RtcSyncJsonRequest rtcSyncJsonRequest);
}

/*
 * Contract for sending an RTC sync request and receiving the RtcSyncResponse as a single
 * asynchronous result.
 */
package com.solraria.kaas.core.repository.data.datasource;

import io.reactivex.Single;

import com.solraria.kaas.core.repository.RtcSyncResponse;
import com.solraria.kaas.core.repository.net.request.RtcSyncJsonRequest;

public interface RtcSyncDataSource {
    
    Single<RtcSyncResponse> syncRtcState(RtcSyncJsonRequest rtcSyncJsonRequest);
    
}

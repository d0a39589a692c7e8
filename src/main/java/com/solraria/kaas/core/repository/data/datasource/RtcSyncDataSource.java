package com.solraria.kaas.core.repository.data.datasource;

import Rd.w_2;

import com.solraria.kaas.core.repository.RtcSyncResponse;
import com.solraria.kaas.core.repository.net.request.RtcSyncJsonRequest;

/**
 * Sends an RTC sync request and yields the parsed response.
 */
public interface RtcSyncDataSource {
    
    w_2<RtcSyncResponse> syncRtcState(RtcSyncJsonRequest rtcSyncJsonRequest);
    
}

package com.solraria.kaas.core.repository.data.datasource;

import io.reactivex.Single;

import com.solraria.kaas.core.repository.RtcSyncResponse;
import com.solraria.kaas.core.repository.net.RestApi;
import com.solraria.kaas.core.repository.net.request.RtcSyncJsonRequest;

/**
 * Remote data source implementation.
 */
public final class RtcSyncDataSourceImpl implements RtcSyncDataSource {

    private final RestApi restApi;

    /**
     * Constructor of the class {@link RtcSyncDataSourceImpl}.
     *
     * @param restApi {@link RestApi} implementation.
     */
    public RtcSyncDataSourceImpl(final RestApi restApi){
        this.restApi = restApi;
    }

    /**
     * Requests the RTC synchronization from the KeyCore Server.
     */
    @Override
    public Single<RtcSyncResponse> syncRtcState(final RtcSyncJsonRequest jsonRequest) {
        // No caching or mapping: the request goes straight to RestApi.getRtcSync and its result is
        // returned as is.
        return this.restApi.getRtcSync(jsonRequest);
    }

}

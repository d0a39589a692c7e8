package com.solraria.kaas.core.repository.net.response;

import androidx.annotation.Keep;

import com.solraria.kaas.core.repository.net.pojo.EcuMessageJson;

import wb.c_2;

/**
 * "ecu_message" is one object here, unlike the list in GetEcuMessagesJsonResponse.
 */
public class GetRtcSyncJsonResponse extends BaseResponse {

    @c_2("ecu_message")
    @Keep
    private EcuMessageJson ecuMessageJson;

    public EcuMessageJson getEcuMessageJson() {
        return ecuMessageJson;
    }

}

/*
 * Gson model for a reply holding a single ECU message under ecu_message, unlike the list that
 * GetEcuMessagesJsonResponse reads from the same name.
 */
package com.solraria.kaas.core.repository.net.response;

import androidx.annotation.Keep;

import com.solraria.kaas.core.repository.net.pojo.EcuMessageJson;

import com.google.gson.annotations.SerializedName;

public class GetRtcSyncJsonResponse extends BaseResponse {

    @SerializedName("ecu_message")
    @Keep
    private EcuMessageJson ecuMessageJson;

    public EcuMessageJson getEcuMessageJson() {
        return ecuMessageJson;
    }

}

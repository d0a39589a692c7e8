/*
 * Gson model for a reply whose ecu_message array becomes a list of EcuMessageJson; the list stays
 * null when the JSON lacks the field.
 */
package com.solraria.kaas.core.repository.net.response;

import androidx.annotation.Keep;

import com.solraria.kaas.core.repository.net.pojo.EcuMessageJson;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetEcuMessagesJsonResponse extends BaseResponse {

    @SerializedName("ecu_message")
    @Keep
    private List<EcuMessageJson> ecuMessages;

    public List<EcuMessageJson> getEcuMessages() {
        return ecuMessages;
    }

}

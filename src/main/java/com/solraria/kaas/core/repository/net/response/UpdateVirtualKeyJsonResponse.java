/*
 * Gson model for the reply to an update request, exposing the returned virtualKey object and the
 * inherited error fields.
 */
package com.solraria.kaas.core.repository.net.response;

import androidx.annotation.Keep;

import com.solraria.kaas.core.repository.net.pojo.VirtualKeyJson;

import com.google.gson.annotations.SerializedName;

public class UpdateVirtualKeyJsonResponse extends BaseResponse {

    @SerializedName("virtualKey")
    @Keep
    private VirtualKeyJson virtualKeysJson;

    public VirtualKeyJson getVirtualKey() {
        return virtualKeysJson;
    }

}

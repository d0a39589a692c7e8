/*
 * Gson model for a reply carrying one virtual key under the JSON name virtualKey, alongside the
 * error fields inherited from BaseResponse.
 */
package com.solraria.kaas.core.repository.net.response;

import androidx.annotation.Keep;

import com.solraria.kaas.core.repository.net.pojo.VirtualKeyJson;

import com.google.gson.annotations.SerializedName;

public class CreateVirtualKeyJsonResponse extends BaseResponse {

    @SerializedName("virtualKey")
    @Keep
    private VirtualKeyJson virtualKeysJson;

    public VirtualKeyJson getVirtualKey() {
        return virtualKeysJson;
    }

}

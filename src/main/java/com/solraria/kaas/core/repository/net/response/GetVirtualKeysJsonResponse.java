/*
 * Gson model for a reply whose virtualKeys array becomes a list of VirtualKeyJson, plus the error
 * and code fields inherited from BaseResponse.
 */
package com.solraria.kaas.core.repository.net.response;

import androidx.annotation.Keep;

import com.solraria.kaas.core.repository.net.pojo.VirtualKeyJson;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetVirtualKeysJsonResponse extends BaseResponse {

    @SerializedName("virtualKeys")
    @Keep
    private List<VirtualKeyJson> virtualKeysJsons;

    public List<VirtualKeyJson> getVirtualKeys() {
        return virtualKeysJsons;
    }
}

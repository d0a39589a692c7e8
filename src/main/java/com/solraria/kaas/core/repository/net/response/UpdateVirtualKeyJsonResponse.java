package com.solraria.kaas.core.repository.net.response;

import androidx.annotation.Keep;

import com.solraria.kaas.core.repository.net.pojo.VirtualKeyJson;

import wb.c_2;

/**
 * Same shape as the create and revoke responses, keyed by "virtualKey".
 */
public class UpdateVirtualKeyJsonResponse extends BaseResponse {

    @c_2("virtualKey")
    @Keep
    private VirtualKeyJson virtualKeysJson;

    public VirtualKeyJson getVirtualKey() {
        return virtualKeysJson;
    }

}

package com.solraria.kaas.core.repository.net.response;

import androidx.annotation.Keep;

import wb.c_2;

/**
 * The timestamp stays a raw string; no parsing happens here.
 */
public class ServerTimeJsonResponse extends BaseResponse {

    @c_2("timestamp")
    @Keep
    private String timestamp;

    public String getTimestamp() {
        return timestamp;
    }

}

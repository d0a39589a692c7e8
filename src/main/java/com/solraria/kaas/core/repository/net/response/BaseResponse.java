/*
 * Gson base class for server replies. Each response type inherits its error fields, which are read
 * through two getters that each merge a pair of alternative fields.
 */
package com.solraria.kaas.core.repository.net.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("error")
    @Keep
    String error;

    @SerializedName("message")
    @Keep
    String message;

    @SerializedName("errorId")
    @Keep
    Integer errorId;

    @SerializedName("code")
    @Keep
    Integer code;

    public Integer getCode() {
        // code takes priority over errorId, and -1 is returned when both are absent.
        return code == null && errorId == null ? -1 : code != null ? code : errorId;
    }

    public String getMessage() {
        return message == null && error == null ? "Unknown error" : message != null ? message : error;
    }

}

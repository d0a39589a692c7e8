/*
 * Request body naming the virtual key to revoke by its id, sent under the id key; the Builder
 * takes the id in its constructor, and build wraps it in an immutable request.
 */
package com.solraria.kaas.core.repository.net.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class RevokeVirtualKeyJsonRequest {

    @SerializedName("id")
    @Keep
    private final String id;

    public String getId() {
        return id;
    }

    private RevokeVirtualKeyJsonRequest(final Builder builder) {
        this.id = builder.id;
    }

    public static class Builder {

        private final String id;

        public Builder(String id) {
            this.id = id;
        }

        public RevokeVirtualKeyJsonRequest build() {
            return new RevokeVirtualKeyJsonRequest(this);
        }
    }
}

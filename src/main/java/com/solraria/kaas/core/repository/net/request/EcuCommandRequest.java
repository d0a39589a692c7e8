/*
 * Builds the same ecuCommands JSON body as EcuCommandJsonRequest: the Builder maps each domain
 * EcuCommand through EcuCommandJsonMapper.toEcuCommandJsons and keeps a private ArrayList copy of
 * the result for the request.
 */
package com.solraria.kaas.core.repository.net.request;

import androidx.annotation.Keep;

import com.solraria.kaas.core.repository.entity.mapper.EcuCommandJsonMapper;
import com.solraria.kaas.core.repository.net.pojo.EcuCommandJson;

import java.util.ArrayList;
import java.util.List;

import entity.EcuCommand;

import com.google.gson.annotations.SerializedName;

public class EcuCommandRequest {

    @SerializedName("ecuCommands")
    @Keep
    private final List<EcuCommandJson> ecuCommands;

    private EcuCommandRequest(final Builder builder) {
        this.ecuCommands = builder.ecuCommands;
    }

    public static class Builder {

        private final List<EcuCommandJson> ecuCommands;

        private EcuCommandJsonMapper ecuCommandEntityDataMapper = new EcuCommandJsonMapper();

        public Builder(final List<EcuCommand> ecuCommands) {
            // A null return from the mapper would make this copy throw NullPointerException before
            // build can be reached.
            this.ecuCommands =
                new ArrayList<>(EcuCommandJsonMapper.toEcuCommandJsons(ecuCommands));
        }

        public EcuCommandRequest build() {
            return new EcuCommandRequest(this);
        }
    }
}

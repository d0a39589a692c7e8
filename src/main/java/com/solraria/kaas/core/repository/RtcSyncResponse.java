package com.solraria.kaas.core.repository;

import com.solraria.kaas.core.TokenSession;

/**
 * Wraps a single TokenSession given at construction; it has no setter.
 */
public class RtcSyncResponse {

    private TokenSession session;

    public RtcSyncResponse(TokenSession session) {
        this.session = session;
    }

    public TokenSession getSession() {
        return session;
    }
}

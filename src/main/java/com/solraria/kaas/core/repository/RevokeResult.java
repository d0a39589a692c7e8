package com.solraria.kaas.core.repository;

/**
 * Result type of VirtualKeyRepository.revokeVirtualKey: success or an unknown error.
 */
public enum RevokeResult {

    SUCCESSFUL,
    UNKNOWN_ERROR
}

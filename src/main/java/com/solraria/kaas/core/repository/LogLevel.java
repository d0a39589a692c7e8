package com.solraria.kaas.core.repository;

/**
 * Four log levels from NONE to BODY; RepositoryFactory's builder defaults to NONE.
 */
public enum LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}

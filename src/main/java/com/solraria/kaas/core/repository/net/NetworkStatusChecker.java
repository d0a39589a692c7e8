package com.solraria.kaas.core.repository.net;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tells whether the key backend answers: one HTTP GET of its address, judged by the check's status
 * rule.
 */
public final class NetworkStatusChecker {

    private NetworkStatusChecker() {
    }

    /**
     * A check of one address: the status rule a(statusCode) says which answers count as connected.
     */
    public abstract static class StatusCheck {
        private final String endpointUrl;
        private final int timeoutMillis;

        protected StatusCheck(String endpointUrl, int timeoutMillis) {
            this.endpointUrl = endpointUrl;
            this.timeoutMillis = timeoutMillis;
        }

        public abstract boolean a(int statusCode);
    }

    /** Connected when the address answers with a status the check accepts, disconnected otherwise. */
    public static Single<ConnectionState> f(StatusCheck check) {
        return Single.fromCallable(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(check.endpointUrl).openConnection();
                connection.setConnectTimeout(check.timeoutMillis);
                connection.setReadTimeout(check.timeoutMillis);
                try {
                    return check.a(connection.getResponseCode()) ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                return ConnectionState.DISCONNECTED;
            }
        }).subscribeOn(Schedulers.io());
    }
}

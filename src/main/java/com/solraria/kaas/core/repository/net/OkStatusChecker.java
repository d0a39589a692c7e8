/*
 * Passes the endpoint URL and timeout to its superclass, and a(int) returns true only for status
 * code 200.
 */
package com.solraria.kaas.core.repository.net;

final class OkStatusChecker extends NetworkStatusChecker.StatusCheck {
  private NetworkRestClient owner;

  OkStatusChecker(NetworkRestClient owner, String endpointUrl, int timeout) {
    super(endpointUrl, timeout);

    this.owner = owner;
  }

  @Override
  public final boolean a(int statusCode) {
    return statusCode == 200;
  }
}

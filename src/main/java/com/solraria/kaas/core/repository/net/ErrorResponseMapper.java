package com.solraria.kaas.core.repository.net;

import Vd.g_2;

import com.solraria.kaas.core.repository.exception.ApiException;
import com.solraria.kaas.core.repository.exception.ApiUnauthorizedException;
import com.solraria.kaas.core.repository.net.response.BaseResponse;
import com.solraria.kaas.core.security.core.CredentialStore;
import com.solraria.kaas.logging.Plop;
import com.google.gson.JsonSyntaxException;

import retrofit2.HttpException;
import retrofit2.s_2;

import vb.e_2;

/**
 * Passes successful responses through and turns error responses into exceptions.
 */
final class ErrorResponseMapper<T> implements g_2<s_2<T>, s_2<T>> {
  private NetworkRestClient owner;

  ErrorResponseMapper(NetworkRestClient owner) {
    this.owner = owner;
  }

  private s_2<T> checkResponse(s_2<T> response) {
    if (response.e()) {
      return response;
    } else {
      BaseResponse errorResponse;
      try {
        // A body that is not valid JSON is logged and leaves errorResponse null, which always
        // leads to HttpException below.
        errorResponse = new e_2().j(response.d().C(), BaseResponse.class);
      } catch (JsonSyntaxException e) {
        Plop.e("Could not parse JSON error message: %s", new Object[]{e.getMessage()});
        errorResponse = null;
      }

		  // 401 and 412 clear stored credentials before throwing, using owner.context, which is
		  // null for a client restored from a Parcel.
		  if (errorResponse != null && (response.b() == 401 || response.b() == 412)) {
        CredentialStore.onUnauthorized(owner.context);
        throw new ApiUnauthorizedException(errorResponse.getCode(), errorResponse.getMessage());
      } else if (errorResponse != null && (response.b() >= 400 && response.b() < 500 || response.b() >= 500 && response.b() < 600)) {
        throw new ApiException(errorResponse.getCode(), errorResponse.getMessage());
      } else {
        throw new HttpException(response);
      }
    }
  }

  @Override
  public final s_2<T> apply(final s_2<T> obj) {
    return checkResponse(obj);
  }
}

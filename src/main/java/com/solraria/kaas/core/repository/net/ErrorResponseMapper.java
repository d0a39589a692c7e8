package com.solraria.kaas.core.repository.net;

import io.reactivex.functions.Function;

import com.solraria.kaas.core.repository.exception.ApiException;
import com.solraria.kaas.core.repository.exception.ApiUnauthorizedException;
import com.solraria.kaas.core.repository.net.response.BaseResponse;
import com.solraria.kaas.core.security.core.CredentialStore;
import com.solraria.kaas.logging.Plop;
import com.google.gson.JsonSyntaxException;

import retrofit2.HttpException;
import retrofit2.Response;

import com.google.gson.Gson;

/**
 * Passes successful responses through and turns error responses into exceptions.
 */
final class ErrorResponseMapper<T> implements Function<Response<T>, Response<T>> {
  private NetworkRestClient owner;

  ErrorResponseMapper(NetworkRestClient owner) {
    this.owner = owner;
  }

  private Response<T> checkResponse(Response<T> response) {
    if (response.e()) {
      return response;
    } else {
      BaseResponse errorResponse;
      try {
        // A body that is not valid JSON is logged and leaves errorResponse null, which always
        // leads to HttpException below.
        errorResponse = new Gson().j(response.d().C(), BaseResponse.class);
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
  public final Response<T> apply(final Response<T> obj) {
    return checkResponse(obj);
  }
}

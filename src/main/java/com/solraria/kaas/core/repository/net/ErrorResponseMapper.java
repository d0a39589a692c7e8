/*
 * Maps each Retrofit Response in an RxJava chain. A 2xx response is returned unchanged. Any other
 * response becomes a thrown exception, which RxJava delivers as the chain's error. The error body
 * is parsed as JSON into BaseResponse to choose the exception type, and the owning
 * NetworkRestClient supplies the Context passed to CredentialStore.onUnauthorized.
 */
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

  private Response<T> checkResponse(Response<T> response) throws java.io.IOException {
    if (response.isSuccessful()) {
      return response;
    } else {
      BaseResponse errorResponse;
      try {
        // errorBody().string() consumes the body, and an IOException from reading it propagates
        // out of apply. Malformed JSON leaves errorResponse null instead.
        errorResponse = new Gson().fromJson(response.errorBody().string(), BaseResponse.class);
      } catch (JsonSyntaxException e) {
        Plop.e("Could not parse JSON error message: %s", new Object[]{e.getMessage()});
        errorResponse = null;
      }

		  // Example: a 401 or 412 with a parseable body calls onUnauthorized before throwing. The
		  // same status with an unparseable body skips that call and ends in HttpException.
		  if (errorResponse != null && (response.code() == 401 || response.code() == 412)) {
        CredentialStore.onUnauthorized(owner.context);
        throw new ApiUnauthorizedException(errorResponse.getCode(), errorResponse.getMessage());
      } else if (errorResponse != null && (response.code() >= 400 && response.code() < 500 || response.code() >= 500 && response.code() < 600)) {
        throw new ApiException(errorResponse.getCode(), errorResponse.getMessage());
      } else {
        // Reached when the body could not be parsed, or for a non-2xx code outside 400–599 such as
        // a 3xx.
        throw new HttpException(response);
      }
    }
  }

  @Override
  public final Response<T> apply(final Response<T> response) throws java.io.IOException {
    return checkResponse(response);
  }
}

/*
 * OkHttp interceptor that adds authentication headers to each request once an API key and secret
 * are set: the key, and an HMAC-SHA512 signature over key, method, host, path and the Base64 MD5
 * of the body. If either value is null or empty, the request passes through unchanged. The
 * credentials and client SDK version are mutable fields set through setters. They are also carried
 * through a Parcel in the order key, secret, version.
 */
package com.solraria.kaas.core.repository.net;

import okio.Buffer;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.solraria.kaas.logging.Plop;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class AuthSigningInterceptor implements Parcelable, Interceptor {

    /**
     * Both fields start as null, and intercept treats null or empty as "do not sign".
     */
    private String apiKey, apiSecret;
    @NonNull
    private String sdkVersion = "UNDEFINED";


    public final void setCredentials(String apiKey, String apiSecret) {
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
    }

    /**
     * Signs the message apiKey+method+host+path+bodyHash, joined by plus signs. For example, the
     * path "/mobilevkapi/1/syncgateway/x" is reduced to "/x" before signing. If the encoding, key
     * or algorithm step fails, it logs the error and returns null.
     */
    private static String computeSignature(String apiKey,
                                           String apiSecret,
                                           String method,
                                           String baseApi,
                                           String path,
                                           String bodyToSign) {
        try {
            Mac sha512_HMAC;
            // The UTF-8 bytes of the secret become the HMAC key.
            byte[] byteKey = apiSecret.getBytes("UTF-8");
            sha512_HMAC = Mac.getInstance("HmacSHA512");
            SecretKeySpec keySpec = new SecretKeySpec(byteKey, "HmacSHA512");
            sha512_HMAC.init(keySpec);

            // The signed path leaves out the gateway prefixes.
            if (path.contains("/mobilevkapi")) {
                path = path.replace("/mobilevkapi", "");
            }

            if (path.contains("/1/syncgateway")) {
                path = path.replace("/1/syncgateway", "");
            }

            String msgToSign = String.format("%s+%s+%s+%s+%s", apiKey, method, baseApi, path, bodyToSign);

            byte[] mac_data = sha512_HMAC.doFinal(msgToSign.getBytes("UTF-8"));

            // NO_WRAP keeps the Base64 output on one line with no trailing newline.
            return Base64.encodeToString(mac_data, Base64.NO_WRAP);

        } catch (UnsupportedEncodingException | InvalidKeyException | NoSuchAlgorithmException e) {
            Plop.e(e);
        }

        return null;
    }

        @Override
        public Response intercept(@NonNull Interceptor.Chain chain) throws java.io.IOException {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();

            String apiKey = this.apiKey;
            String apiSecret = this.apiSecret;
            // Unsigned requests still go through newBuilder, so their headers are left unchanged.
            if (apiKey == null || apiSecret == null || apiKey.isEmpty() || apiSecret.isEmpty()) {
                return chain.proceed(builder.build());
            }

            builder.addHeader(RestApi.HEADER_AUTH_API, this.apiKey);
            String md5;
            // The body is hashed by writing it into an in-memory Buffer. Requests without a body
            // sign an empty string in its place.
            if (original.body() != null) {
                Buffer buffer = new Buffer();
                original.body().writeTo(buffer);
                md5 = buffer.md5().base64();
                buffer.close();
            } else {
                md5 = "";
            }

            // Only the host is signed as the base part, not the scheme, port or query. The path is
            // passed in its encoded form.
            String toSign = computeSignature(this.apiKey,
                    apiSecret,
                    original.method(),
                    original.url().host(),
                    original.url().encodedPath(),
                    md5);

            // Strips any newline characters before the value goes into a header.
            String signature = toSign.replace("\n", "");
            builder.addHeader(RestApi.HEADER_AUTH_SIGNATURE, signature);
            builder.addHeader(RestApi.HEADER_SIGNATURE_TYPE, "HMAC_SHA512");
            // The core version header is a fixed string. The client version comes from
            // setSdkVersion and defaults to "UNDEFINED".
            builder.addHeader(RestApi.HEADER_KAAS_CORE_SDK_VERSION, "1.4.2");
            builder.addHeader(RestApi.HEADER_CLIENT_SDK_VERSION,sdkVersion);
            return chain.proceed(builder.build());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor below.
            dest.writeString(this.apiKey);
            dest.writeString(this.apiSecret);
            dest.writeString(this.sdkVersion);
        }

        public AuthSigningInterceptor() {
        }

    public final void setSdkVersion(@NonNull String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    protected AuthSigningInterceptor(Parcel in) {
            this.apiKey = in.readString();
            this.apiSecret = in.readString();
            this.sdkVersion = in.readString();
        }

        public static final Parcelable.Creator<AuthSigningInterceptor> CREATOR = new Parcelable.Creator<AuthSigningInterceptor>() {
            @Override
            public AuthSigningInterceptor createFromParcel(Parcel source) {
                return new AuthSigningInterceptor(source);
            }

            @Override
            public AuthSigningInterceptor[] newArray(int size) {
                return new AuthSigningInterceptor[size];
            }
        };
}

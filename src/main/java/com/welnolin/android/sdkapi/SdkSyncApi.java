/*
 * Two static native calls that take and return raw byte arrays.
 */
package com.welnolin.android.sdkapi;

public class SdkSyncApi {

    public static native boolean configure(byte[] configuration);

    public static native byte[] scanImages(byte[] request);
}

/*
 * Java handle to a native message, stored as the address in native_obj. Its data and timestamps
 * come from native methods, and callers should close it.
 */
package com.welnolin.android.sdkapi;

import com.welnolin.android.etrace.utils.exceptions.NativeException;

public class SdkMessage {
    private long native_obj;

    private SdkMessage(long native_obj) {
        if (native_obj != 0) {
            this.native_obj = native_obj;
        }
    }

    public native byte[] getData();

    public native long getSendDate();

    public native long getSent();

    public native void close();

    @Override
    public void finalize() {
        // A nonzero handle means the message was not closed. This warns and then closes it,
        // logging a NativeException rather than throwing it.
        if (native_obj != 0) {
            System.err.println("W: message not closed");
            try {
                close();
            } catch (NativeException e) {
                System.err.println("E: calling close from SdkMessage.finalize: " + e);
            }
        }
    }
}

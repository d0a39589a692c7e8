/*
 * Java handle to a native pipe, stored in native_obj. It receives messages and publishes byte data
 * under a topic until it is closed.
 */
package com.welnolin.android.sdkapi;

import com.welnolin.android.etrace.utils.exceptions.NativeException;

public class SdkPipe {

    private long native_obj;

    /**
     * Protected so that SdkPipeWithImagePublisher can pass its handle here and inherit close and
     * finalize.
     */
    protected SdkPipe(long native_obj) {
        if (native_obj != 0) {
            this.native_obj = native_obj;
        }
    }

    public native SdkMessage receive();

    public native void publish(String topic, byte[] data);

    public native void close();

    @Override
    public void finalize() {
        if (native_obj != 0) {
            System.err.println("W: SdkPipe not closed");
            try {
                close();
            } catch (NativeException e) {
                System.err.println("E: calling close from SdkPipe.finalize: " + e);
            }
        }
    }
}

/*
 * Extends SdkPipe with native methods that publish raw or owned image data, Android camera images
 * and video fragments. The handle is passed to the parent, so close and finalize come from
 * SdkPipe.
 */
package com.welnolin.android.sdkapi;

import android.media.Image;

import java.nio.ByteBuffer;

public class SdkPipeWithImagePublisher extends SdkPipe {


    protected SdkPipeWithImagePublisher(long native_obj) {
        super(native_obj);
    }

    public native boolean shouldSendImage();

    public native void publishImageOwned(String imageDataTopicSuffix, byte[] imageData, byte[] metadata);

    public native void publishNativeImage(String imageDataTopicSuffix, Image image);

    public native void publishVideoFragment(String streamName, int ownerVersion, ByteBuffer fragment, int fragmentLength, int fragmentMaxLength, long frameIndex, boolean isFirstOfFrame, boolean isLastOfFrame, boolean areMoreFragments);
}

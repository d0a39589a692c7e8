/*
 * Static entry points into a native library, called through JNI. They start and stop it, register
 * local components to get pipes, control crash dumps, report build and timing information, and
 * turn tracing on or off. Only the two single-component helpers have Java bodies.
 */
package com.welnolin.android.sdkapi;

import android.media.Image;

import java.util.HashMap;

public class SdkApi {

    public static native boolean start(int seed);

    public static native boolean stop();

    public static native SdkPipe registerLocalComponents(ComponentType[] components);

    public static native SdkPipeWithImagePublisher registerLocalComponentsWithImage(ComponentType[] components);

    public static native void enableCrashDump(String path, String filename);
    public static native boolean triggerCrashDump();
    public static native void disableCrashDump();

    public static native HashMap<String, String> getBuildInfo();

    public static native long getInitDuration();

    public static native void earlyInit(String path, boolean loadSubModules);

    public static native String handlerStateName();

    public static native long getTime();

    /**
     * Wraps the one component in a one-element array and returns the same pipe the array form
     * would.
     */
    public static SdkPipe registerLocalComponent(ComponentType component) {
        return registerLocalComponents(new ComponentType[] {component});
    }

    /**
     * Uses the same wrapping, but yields a pipe that can also publish images.
     */
    public static SdkPipeWithImagePublisher registerLocalComponentWithImage(ComponentType component) {
        return registerLocalComponentsWithImage(new ComponentType[] {component});
    }

    public static native String enableZMQTracing(String endpoint);
    public static native String disableZMQTracing();

    public static native void runBenchmark();

    public static native void extractYUV420(Image image);
}

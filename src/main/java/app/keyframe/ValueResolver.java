package app.keyframe;

import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * Resolves a value from frame information.
 */
public interface ValueResolver<T> {
    /**
     * Returns a value for the given frame information.
     */
    T resolve(LottieFrameInfo<T> keyframeTracker);
}

package app.keyframe;

import G3.b_2;

/**
 * Resolves a value from frame information.
 */
public interface ValueResolver<T> {
    /**
     * Returns a value for the given frame information.
     */
    T resolve(b_2<T> keyframeTracker);
}

package app.keyframe;

import androidx.annotation.Nullable;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

/**
 * Produces values of an arbitrary type {@code T}.
 */
public class ValueAnimation<T> {
    protected T currentValue;

    private BaseKeyframeAnimation<?, ?> valueCallback;

    public ValueAnimation() {
        currentValue = null;
    }

    public ValueAnimation(T currentValue) {
        this.currentValue = currentValue;
    }

    /**
     * One tracker per instance, reused by every computeValue call.
     */
    final private LottieFrameInfo<T> keyframeTracker = new LottieFrameInfo<>();

    /**
     * Returns the current value; subclasses may derive a value from the given frame info instead.
     */
    public T getValue(LottieFrameInfo<T> tracker) {
        // The default ignores the tracker. It returns null when built with the no-argument
        // constructor.
        return currentValue;
    }

    /**
     * Passes the frame values to the tracker and returns the value derived from it.
     */
    public final T computeValue(
            float startFrame,
            float endFrame,
            T startValue,
            T endValue,
            float linearKeyframeProgress,
            float scaledKeyframeProgress,
            float overallProgress) {
        // computeValue is final, so subclasses change the result only by overriding getValue.
        return getValue(
                keyframeTracker.h(
                        startFrame,
                        endFrame,
                        startValue,
                        endValue,
                        linearKeyframeProgress,
                        scaledKeyframeProgress,
                        overallProgress));
    }

    public final void setValueCallback(@Nullable BaseKeyframeAnimation<?, ?> valueCallback) {
        this.valueCallback = valueCallback;
    }
}

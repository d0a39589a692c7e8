/*
 * Describes one animation segment: a start and end value, the frames they sit at, and either one
 * interpolator or separate x and y interpolators. With a composition, frames become fractions of
 * the composition's frame range, and containsProgress tests a progress value against them.
 * Progress values and unboxed float or int values are computed on first request and cached, with
 * marker values meaning not yet computed.
 */
package app.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

/**
 * A keyframe with start and end values, start and end frames and interpolators.
 */
public class Keyframe<T> {
  private final LottieComposition composition;
  public final T startValue;
  public T endValue;
  public final Interpolator interpolator;

  public final Interpolator xInterpolator;

  public final Interpolator yInterpolator;

  public final float startFrame;
  public Float endFrame;

  /**
   * These markers mean the value has not been unboxed yet; a real value equal to a marker is
   * simply unboxed again on each call.
   */
  private float cachedStartFloat = -3.9876458E6f;
  private float cachedEndFloat = -3.9876458E6f;
  private int cachedStartInt = 784923401;
  private int cachedEndInt = 784923401;

  /**
   * Float.MIN_VALUE is the smallest positive float, not a negative one; here it marks progress not
   * computed yet.
   */
  private float cachedStartProgress = Float.MIN_VALUE;
  private float cachedEndProgress = Float.MIN_VALUE;

  /**
   * Creates a keyframe whose start and end value are the given value, without interpolators.
   */
  public Keyframe(T value) {
    composition = null;
    startValue = value;
    endValue = value;
    interpolator = null;
    xInterpolator = null;
    yInterpolator = null;
    // With no composition, progress is always 0 to 1, so containsProgress accepts anything in [0,
    // 1) whatever these frames are.
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    xInterpolator = null;
    yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame,
      @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  protected Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
    @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
    @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }


  private Keyframe(@Nullable T startValue, @Nullable T endValue) {
    composition = null;
    this.startValue = startValue;
    this.endValue = endValue;
    interpolator = null;
    xInterpolator = null;
    yInterpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  /**
   * Ignores this keyframe's fields: the result has no composition or interpolators, so it spans
   * progress 0 to 1 and is static.
   */
  public Keyframe<T> create(T startValue, T endValue) {
    return new Keyframe<>(startValue, endValue);
  }

  /**
   * Half-open range: with start 0.25 and end 0.5, progress 0.25 matches but 0.5 does not, so two
   * keyframes meeting at 0.5 do not both claim it.
   */
  public boolean containsProgress(float progress) {
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  /**
   * Whether this keyframe has no interpolators.
   */
  public boolean isStatic() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    // endFrame is read only on this first call; changing endFrame afterwards does not change the
    // cached result.
    if (cachedEndProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        cachedEndProgress = 1f;
      } else {
        // Example: a composition starting at frame 0 with 60 frames, startFrame 15 and endFrame 30
        // give 0.25 + 15 / 60 = 0.5. A null endFrame runs to the end, 1.
        cachedEndProgress = getStartProgress() + ((endFrame - startFrame)
            / composition.getDurationFrames());
      }
    }
    return cachedEndProgress;
  }

  public float getEndFloat() {
    if (cachedEndFloat == -3.9876458E6f) {
      // Cast and unboxing throw ClassCastException if endValue is not a Float and
      // NullPointerException if it is null; later changes to endValue are not seen.
      cachedEndFloat = (Float) endValue;
    }
    return cachedEndFloat;
  }

  public int getEndInt() {
    if (cachedEndInt == 784923401) {
      cachedEndInt = (Integer) endValue;
    }
    return cachedEndInt;
  }

  public float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (cachedStartProgress == Float.MIN_VALUE) {
      // Offsets by the composition's start frame: starting at frame 10 with 60 frames, startFrame
      // 10 maps to 0 and 40 to 0.5.
      cachedStartProgress = (startFrame - composition
          .getStartFrame()) / composition.getDurationFrames();
    }
    return cachedStartProgress;
  }

  public float getStartFloat() {
    if (cachedStartFloat == -3.9876458E6f) {
      cachedStartFloat = (Float) startValue;
    }
    return cachedStartFloat;
  }

  public int getStartInt() {
    if (cachedStartInt == 784923401) {
      cachedStartInt = (Integer) startValue;
    }
    return cachedStartInt;
  }

  @Nullable
  public PointF pathControlPoint1 = null;

  @Nullable
  public PointF pathControlPoint2 = null;

  @Override public String toString() {
    return "Keyframe{" +
        "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }

}

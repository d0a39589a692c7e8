/*
 * Draws an animated stroke whose color, and optionally a color filter, come from keyframe
 * animations, while the rest of the stroke setup is handed to BaseStroke. Each animation is
 * registered with the layer and reports its changes to this object as listener. draw sets the
 * paint's color, then the filter if one exists, before BaseStroke draws; a hidden stroke draws
 * nothing. addValueCallback lets callers override the color or replace the color filter with one
 * driven by a callback.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import animation.CallbackAnimation;
import animation.ColorAnimation;
import animation.KeyframeAnimation;

import com.airbnb.lottie.LottieDrawable;

import layer.BaseLayer;
import model.ShapeStroke;
import property.AnimationProperty;
import value.ValueCallback;

public class StrokeContent extends BaseStroke {

    private final BaseLayer layer;
    private final boolean                hidden;
    private final String                 name;
    private final KeyframeAnimation<Integer, Integer> colorAnimation;

    /**
     * Null until a COLOR_FILTER callback is added, and set back to null when a null callback is
     * passed for it.
     */
    private KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public StrokeContent(LottieDrawable lottieDrawable, BaseLayer layer,
            ShapeStroke stroke) {
        super(lottieDrawable, layer, stroke.getCapType().toPaintCap(),
                stroke.getJoinType().toPaintJoin(), stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(),
                stroke.getLineDashPattern(), stroke.getDashOffset());
        this.layer = layer;
        name = stroke.getName();
        hidden = stroke.isHidden();
        colorAnimation = stroke.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        // The cast requires the stroke's color animation to be a ColorAnimation; any other type
        // throws ClassCastException.
        paint.setColor(((ColorAnimation) colorAnimation).getIntValue());

        // Without a filter animation, the paint keeps whatever filter it already had.
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        // Every property goes to BaseStroke first; COLOR and COLOR_FILTER are then also handled
        // here.
        super.addValueCallback(property, callback);
        if (property == AnimationProperty.COLOR) {
            colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == AnimationProperty.COLOR_FILTER) {
            // The old filter animation is removed from the layer before it is replaced, so the
            // layer never drives two of them.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                // Registered as listener and with the layer, like the color animation, so the
                // layer updates it and this object hears its changes.
                colorFilterAnimation = new CallbackAnimation<>((ValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }
}

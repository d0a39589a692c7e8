/*
 * Draws a solid-colour stroke on top of the shared stroke logic in BaseStrokeContent. It adds an
 * animated colour and an optional colour filter, both applied to the inherited paint just before
 * the base draw. Colour and colour-filter callbacks replace those animations, and the filter
 * animation is added to and removed from the layer as it changes.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import animation.keyframe.BaseKeyframeAnimation;
import animation.keyframe.ColorKeyframeAnimation;
import animation.keyframe.ValueCallbackKeyframeAnimation;
import app.keyframe.ValueAnimation;
import drawable.LottieDrawable;
import drawable.LottieProperty;
import model.layer.BaseLayer;
import model.shape.ShapeStroke;

public class StrokeContent extends BaseStrokeContent {
    private final String name;
    private final boolean hidden;
    private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    private final BaseLayer layer;

    /**
     * Null until a COLOR_FILTER callback is set, and null again once that callback is cleared.
     */
    @Nullable private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public StrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeStroke stroke) {
        super(
                lottieDrawable,
                layer,
                stroke.getCapType().toPaintCap(),
                stroke.getJoinType().toPaintJoin(),
                stroke.getMiterLimit(),
                stroke.getOpacity(),
                stroke.getWidth(),
                stroke.getDashOffset(),
                stroke.getLineDashPattern());
        this.layer = layer;
        this.name = stroke.getName();
        this.hidden = stroke.isHidden();
        colorAnimation = stroke.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing, not even through the base class.
        if (hidden) {
            return;
        }

        // The cast requires the colour animation to be a ColorKeyframeAnimation, whose getIntValue
        // supplies the colour as an int.
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override public String getName() {
        return name;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueAnimation<T> callback) {
        // The base class sees every property first, and the branches below add handling for the
        // colour properties.
        super.addValueCallback(property, callback);
        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback((ValueAnimation<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // Removing the old filter animation first keeps the layer from holding more than one
            // filter animation for this stroke.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            // A null callback removes the filter animation rather than wrapping null.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((ValueAnimation<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }
}

/*
 * Supplies a layer's shape as an Android Path and rebuilds it only after something invalidates it.
 * The shape animation, and any simultaneous trim paths registered with this object, call
 * onValueChanged, which marks the cached path stale and asks the drawable to redraw. getPath then
 * rebuilds from the animation's current value and applies the trims. Trims and modifiers take
 * effect only after setContents has collected them from the preceding contents.
 */
package app.shape;

import android.graphics.Path;

import animation.KeyframeAnimation;
import animation.ShapeAnimation;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

import layer.BaseLayer;
import model.ShapePath;
import model.TrimPath;

public class PathContent implements PathProvider, KeyframeAnimation.Listener {

    private final Path            path             = new Path();
    private final TrimPathMerger  trimPaths        = new TrimPathMerger();
    private final String          name;
    private final boolean         hidden;
    private final ShapeAnimation pathAnimation;
    private final LottieDrawable    lottieDrawable;
    /**
     * False until getPath builds the path; invalidate sets it back to false.
     */
    private       boolean         pathValid;

    public PathContent(LottieDrawable lottieDrawable, BaseLayer layer,
            ShapePath shapePath) {
        name = shapePath.getName();
        hidden = shapePath.isHidden();
        this.lottieDrawable = lottieDrawable;
        pathAnimation = shapePath.getShapeValue().createAnimation();
        layer.addAnimation(pathAnimation);
        pathAnimation.addUpdateListener(this);
    }

    private void invalidate() {
        pathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override public void onValueChanged() {
        invalidate();
    }

    @Override public void setContents(List<Content> contentsBefore,
            List<Content> contentsAfter) {
        List<PathModifier> pathModifiers = null;
        // Only contents before this one are scanned. TrimPathContent does not implement
        // PathModifier, so trims in any merge mode other than SIMULTANEOUSLY are skipped.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent
                    && ((TrimPathContent) content).getMergeMode() == TrimPath.Type.SIMULTANEOUSLY) {
                trimPaths.addTrimPath((TrimPathContent) content);
                ((TrimPathContent) content).addListener(this);
            } else if (content instanceof PathModifier) {
                if (pathModifiers == null) {
                    pathModifiers = new ArrayList<>();
                }
                pathModifiers.add((PathModifier) content);
            }
        }
        // Null is passed when no modifier was found.
        pathAnimation.setPathModifiers(pathModifiers);
    }

    @Override public Path getPath() {
        if (pathValid) {
            return path;
        }
        path.reset();

        // A hidden shape caches the reset, empty path as valid, so later calls return it without
        // consulting the animation.
        if (hidden) {
            pathValid = true;
            return path;
        }
        // A null animation value returns the reset, empty path but leaves pathValid false, so the
        // next call tries again.
        Path path = pathAnimation.getValue();
        if (path == null) {
            return this.path;
        }
        this.path.set(path);
        // Even-odd fill is forced whatever fill the source path had, and only then are the trims
        // applied.
        this.path.setFillType(Path.FillType.EVEN_ODD);
        trimPaths.applyTo(this.path);
        pathValid = true;

        return this.path;
    }
}

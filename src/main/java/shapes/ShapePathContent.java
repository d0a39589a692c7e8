/*
 * Supplies the drawable path of one animated shape and caches it between frames. The shape
 * animation delivers a Path after its shape modifiers have run. getPath copies that path, sets
 * even-odd fill and applies any simultaneous trim paths. A change from the shape animation or from
 * a registered trim path clears the cache flag and requests a redraw.
 */
package shapes;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import animation.keyframe.BaseKeyframeAnimation;
import animation.keyframe.ShapeKeyframeAnimation;
import app.keyframe.ValueAnimation;
import drawable.LottieDrawable;
import drawable.LottieProperty;
import model.KeyPath;
import model.layer.BaseLayer;
import model.shape.ShapePath;
import model.shape.ShapeTrimPath;
import util.MiscUtils;

public class ShapePathContent implements PathProvider, BaseKeyframeAnimation.AnimationListener,
        KeyPathElement {
    private final String name;
    private final boolean hidden;
    private final LottieDrawable lottieDrawable;
    private final ShapeKeyframeAnimation shapePath;
    private final Path path = new Path();

    private final MergePaths trimPaths = new MergePaths();
    /**
     * True means path holds the current result; invalidatePath sets it back to false.
     */
    private boolean pathDirty;

    public ShapePathContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapePath shape) {
        this.name = shape.getName();
        this.hidden = shape.isHidden();
        this.lottieDrawable = lottieDrawable;
        shapePath = shape.getShapePath().createAnimation();
        layer.addAnimation(shapePath);
        shapePath.addUpdateListener(this);
    }

    private void invalidatePath() {
        pathDirty = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    /**
     * Only the preceding contents are scanned. Simultaneous trim paths are merged into this path
     * and subscribed to, while other shape modifiers go to the animation in order. If there are
     * none, null is passed.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<ShapeModifierContent>  shapeModifierContents = null;
        for (int j = 0; j < contentsBefore.size(); j++) {
            Content content = contentsBefore.get(j);
            if (content instanceof TrimPathContent && ((TrimPathContent) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                TrimPathContent trimPath = (TrimPathContent) content;
                trimPaths.addTrimPath(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof ShapeModifierContent) {
                if (shapeModifierContents == null) {
                    shapeModifierContents = new ArrayList<>();
                }
                shapeModifierContents.add((ShapeModifierContent) content);
            }
        }
        shapePath.setShapeModifiers(shapeModifierContents);
    }

    @Override
    public <T> void addValueCallback(T property, ValueAnimation<T> callback) {
        // Only PATH is handled, and any other property is ignored.
        if (property == LottieProperty.PATH) {
            shapePath.setValueCallback((ValueAnimation<Path>) callback);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // The cached path is reused while it is current and the animation reports no pending
        // change.
        if (pathDirty && !shapePath.isDirty()) {
            return path;
        }
        path.reset();

        // A hidden shape yields an empty path, which is marked current so that later calls skip
        // the work.
        if (hidden) {
            pathDirty = true;
            return path;
        }

        Path path = shapePath.getValue();
        // With no value, the empty path is returned and the flag stays false, so the next call
        // tries again.
        if (path == null) {
            return this.path;
        }

        // set copies the animation's path into the owned field, so trimming below leaves the
        // animation's Path untouched.
        this.path.set(path);
        this.path.setFillType(Path.FillType.EVEN_ODD);
        trimPaths.applyTo(this.path);
        pathDirty = true;
        return this.path;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                               KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}

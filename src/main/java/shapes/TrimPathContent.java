/*
 * Holds the animated start, end and offset of one trim and passes their changes on to listeners.
 * ShapePathContent reads the type to pick simultaneous trims and registers itself through
 * addListener. A change in any of the three animations then invalidates those paths.
 */
package shapes;

import java.util.ArrayList;
import java.util.List;

import animation.keyframe.BaseKeyframeAnimation;
import model.layer.BaseLayer;
import model.shape.ShapeTrimPath;

public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    private final String name;
    private final boolean hidden;
    /**
     * Listeners are notified in insertion order, and a listener added twice is notified twice.
     */
    private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    private final ShapeTrimPath.Type type;
    private final BaseKeyframeAnimation<?, Float> start;
    private final BaseKeyframeAnimation<?, Float> end;
    private final BaseKeyframeAnimation<?, Float> offset;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        name = trimPath.getName();
        hidden = trimPath.isHidden();
        type = trimPath.getType();
        start = trimPath.getStart().createAnimation();
        end = trimPath.getEnd().createAnimation();
        offset = trimPath.getOffset().createAnimation();
        layer.addAnimation(start);
        layer.addAnimation(end);
        layer.addAnimation(offset);
        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        for (int j = 0; j < listeners.size(); j++) {
            listeners.get(j).onValueChanged();
        }
    }

    /**
     * Trim values depend only on their own animations, so sibling content is ignored.
     */
    @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    /**
     * The list only grows, and listeners stay registered for this object's lifetime.
     */
    void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    public BaseKeyframeAnimation<?, Float> getEnd() {
        return end;
    }

    public BaseKeyframeAnimation<?, Float> getOffset() {
        return offset;
    }

    public BaseKeyframeAnimation<?, Float> getStart() {
        return start;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Package-private; ShapePathContent compares the result with SIMULTANEOUSLY.
     */
    ShapeTrimPath.Type getType() {
        return type;
    }
}

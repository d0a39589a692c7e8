/*
 * Holds a trim path's start, end and offset animations, registers them with the layer, and
 * forwards any change in them to the listeners added through addListener. It adds nothing to the
 * path itself: the animations are exposed for the code that applies the trim, and PathContent uses
 * the merge mode to decide whether to take it in.
 */
package app.shape;

import animation.KeyframeAnimation;

import java.util.ArrayList;
import java.util.List;

import layer.BaseLayer;
import model.TrimPath;

public class TrimPathContent implements Content, KeyframeAnimation.Listener {
  private final String name;
  private final boolean hidden;
  private final KeyframeAnimation<?, Float> startPercentage;
  private final KeyframeAnimation<?, Float> endPercentage;
  private final KeyframeAnimation<?, Float> offsetPercentage;
  private final TrimPath.Type mergeMode;

  /**
   * Filled by addListener, for example by PathContent for SIMULTANEOUSLY trims. Nothing is
   * removed, so a listener added twice is notified twice.
   */
  private final List<KeyframeAnimation.Listener> listeners = new ArrayList<>();

  public TrimPathContent(BaseLayer layer, TrimPath trimPath) {
    name = trimPath.getName();
    hidden = trimPath.isHidden();
    mergeMode = trimPath.getType();
    endPercentage = trimPath.getEnd().createAnimation();
    startPercentage = trimPath.getStart().createAnimation();
    offsetPercentage = trimPath.getOffset().createAnimation();

    layer.addAnimation(endPercentage);
    layer.addAnimation(startPercentage);
    layer.addAnimation(offsetPercentage);

    // A change in any one of start, end or offset triggers one round of listener calls.
    endPercentage.addUpdateListener(this);
    startPercentage.addUpdateListener(this);
    offsetPercentage.addUpdateListener(this);
  }

  @Override public void onValueChanged() {
    // The size is re-read on each iteration, so a listener added during notification is also
    // called in the same pass.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Do nothing.
  }

  void addListener(KeyframeAnimation.Listener listener) {
    listeners.add(listener);
  }

  public KeyframeAnimation<?, Float> getStartPercentage() {
    return startPercentage;
  }

  public KeyframeAnimation<?, Float> getOffsetPercentage() {
    return offsetPercentage;
  }

  public KeyframeAnimation<?, Float> getEndPercentage() {
    return endPercentage;
  }

  TrimPath.Type getMergeMode() {
    return mergeMode;
  }

  public boolean isHidden() {
    return hidden;
  }
}

package app.shape;

import model.ShapeData;

/**
 * Content that can rewrite shape data before it becomes a path.
 */
public interface PathModifier extends Content {
  /**
   * Returns the modified form of the given shape data.
   */
  ShapeData modifyPath(ShapeData path);
}

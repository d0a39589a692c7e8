package shapes;

import model.shape.ShapeData;

/**
 * Content that derives a modified shape from a given one.
 */
public interface ShapeModifierContent extends Content {
    /**
     * Returns the modified shape without changing the given one in place.
     */
    ShapeData modifyShape(ShapeData shapeData);
}

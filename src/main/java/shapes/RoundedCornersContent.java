/*
 * Rounds the sharp corners of a cubic-curve shape by an animated radius, acting as a shape
 * modifier. modifyShape first asks roundCorners for an output shape sized to the result. It then
 * walks the input curves, copying ordinary vertices and splitting each qualifying corner into two
 * curves. The output is one cached ShapeData owned by this object and overwritten on every call. A
 * radius change only triggers a redraw through the drawable.
 */
package shapes;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import animation.keyframe.BaseKeyframeAnimation;
import drawable.LottieDrawable;
import model.CubicCurveData;
import model.layer.BaseLayer;
import model.shape.RoundedCorners;
import model.shape.ShapeData;

public class RoundedCornersContent implements ShapeModifierContent, BaseKeyframeAnimation.AnimationListener {
    private final String name;
    private final LottieDrawable lottieDrawable;
    private final BaseKeyframeAnimation<Float, Float> radius;
    /**
     * The output shape is reused, and it is replaced only when the needed curve count changes.
     * Results returned by earlier calls are therefore overwritten in place.
     */
    @Nullable private ShapeData cachedShape;

    public RoundedCornersContent(LottieDrawable lottieDrawable, BaseLayer layer,
                                 RoundedCorners roundedCorners) {
        this.lottieDrawable = lottieDrawable;
        this.name = roundedCorners.getName();

        radius = roundedCorners.getCornerRadius().createAnimation();
        layer.addAnimation(radius);
        radius.addUpdateListener(this);
    }

    /**
     * A radius change only requests a redraw. The new value is read during the next modifyShape
     * call.
     */
    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    /**
     * Sibling content is ignored, because rounding depends only on the input shape and the radius.
     */
    @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    /**
     * Rounds toward negative infinity. For example, floorDiv(-1, 4) starts with r = 0; the signs
     * differ and 0*4 != -1, so r becomes -1. y must not be zero.
     */
    private static int floorDiv(int x, int y) {
        int r = x / y;
        // if the signs are different and modulo not zero, round down
        if ((x ^ y) < 0 && (r * y != x)) {
            r--;
        }
        return r;
    }

    /**
     * Gives a non-negative result for a positive y, which lets the indexes j - 1 and j - 2 wrap
     * around. For example, floorMod(-1, 4) = -1 - (-1*4) = 3, the last curve.
     */
    private static int floorMod(int x, int y) {
        return x - floorDiv(x, y) * y;
    }

    /**
     * Counts the output curves: two for each corner that passes the straight-line test and one for
     * every other vertex. The test must match the one in modifyShape exactly, because modifyShape
     * indexes newCurves, up to pointsRounded + 1, based on this count.
     */
    @NonNull private ShapeData roundCorners(ShapeData shapeData) {
        List<CubicCurveData> curves = shapeData.getCurves();
        boolean closed = shapeData.isClosed();
        int dataChanged = 0;

        for (int j = curves.size() - 1; j >= 0; j--) {
            CubicCurveData curve = curves.get(j);
            CubicCurveData previousCurve = curves.get(floorMod(j - 1, curves.size()));
            // On an open path the first curve has no predecessor, so both points are taken from
            // the initial point.
            PointF prevOutPoint = j == 0 && !closed ?
                    shapeData.getInitialPoint() :
                    previousCurve.getControlPoint2();
            PointF prevVertex = j == 0 && !closed ?
                    prevOutPoint :
                    previousCurve.getControlPoint1();

            PointF vertex = curve.getVertex();
            // On an open path, the first and last vertices are never rounded.
            boolean isPathShapeCurveFirstOrLast = !shapeData.isClosed() && (j == 0 || j == curves.size() - 1);
            // A corner qualifies when both control points of the previous curve coincide with this
            // curve's vertex.
            boolean straightLine = prevVertex.equals(prevOutPoint) && vertex.equals(prevOutPoint) && !isPathShapeCurveFirstOrLast;

            if (straightLine) {
                dataChanged += 2;
            } else {
                dataChanged += 1;
            }
        }
        // The list is reallocated only when the count changes. For example, four curves with three
        // qualifying corners need 3*2 + 1 = 7 curves.
        if (cachedShape == null || cachedShape.getCurves().size() != dataChanged) {
            List<CubicCurveData> newCurves = new ArrayList<>(dataChanged);
            for (int i = 0; i < dataChanged; i++) {
                newCurves.add(new CubicCurveData());
            }
            // modifyShape overwrites this initial point right after the call returns.
            cachedShape = new ShapeData(new PointF(0, 0), false, newCurves);
        }

        // The closed flag is refreshed on every call because a reused shape may come from an input
        // with a different closed state.
        cachedShape.setClosed(closed);
        return cachedShape;
    }

    /**
     * The fraction by which each cut point is pulled toward the corner to give the new curve's
     * control points.
     */
    private static final float ROUNDED_CORNER_MAGIC_ALPHA_VALUE = 0.5519f;

    @Override
    public ShapeData modifyShape(ShapeData shapeData) {
        List<CubicCurveData> originalCurves = shapeData.getCurves();
        // Two or fewer curves are returned unchanged, and so is a zero radius below. In both cases
        // the caller gets the input object itself, not the cache.
        if (originalCurves.size() <= 2) {
            return shapeData;
        }
        float radiusValue = radius.getValue();
        if (radiusValue == 0f) {
            // Radius is 0. No rounded corners.
            return shapeData;
        }
        ShapeData newShape = roundCorners(shapeData);
        newShape.setInitialPoint(shapeData.getInitialPoint().x, shapeData.getInitialPoint().y);

        List<CubicCurveData> newCurves = newShape.getCurves();
        boolean closed = shapeData.isClosed();
        int pointsRounded = 0;

        // pointsRounded is the next write index in newCurves. It grows by two after a rounded
        // corner and by one otherwise, and it ends equal to newCurves.size().
        for (int j = 0; j < originalCurves.size(); j++) {
            CubicCurveData prevCurve = originalCurves.get(floorMod(j - 1, originalCurves.size()));
            CubicCurveData prevPrevCurve = originalCurves.get(floorMod(j - 2, originalCurves.size()));
            PointF prevOutPoint = j == 0 && !closed ?
                    shapeData.getInitialPoint() :
                    prevCurve.getControlPoint2();
            PointF prevVertex = j == 0 && !closed ?
                    prevOutPoint :
                    prevCurve.getControlPoint1();

            CubicCurveData curve = originalCurves.get(j);
            PointF curveVertex = curve.getVertex();
            // The incoming edge runs from the out point of the curve two back to the corner. The
            // outgoing edge runs from the corner to this curve's second control point.
            PointF prevPrevCurveOutPoint = prevPrevCurve.getControlPoint2();
            PointF curveControl1 = curve.getControlPoint2();

            boolean isPathShapeCurveFirstOrLast = !shapeData.isClosed() && (j == 0 || j == originalCurves.size() - 1);
            boolean straightLine = prevVertex.equals(prevOutPoint) && curveVertex.equals(prevOutPoint) && !isPathShapeCurveFirstOrLast;

            if (straightLine) {
                float vIx = prevOutPoint.x - prevPrevCurveOutPoint.x;
                float vIy = prevOutPoint.y - prevPrevCurveOutPoint.y;
                float vOx = curveControl1.x - prevOutPoint.x;
                float vOy = curveControl1.y - prevOutPoint.y;

                float d1 = (float) Math.hypot(vIx, vIy);
                float d2 = (float) Math.hypot(vOx, vOy);
                // This is the fraction of each edge that is cut away, capped at half. A
                // zero-length edge with a positive radius gives radius/0 = infinity, which the cap
                // turns into 0.5.
                float roundedCornerRadius = Math.min(radiusValue / d1, 0.5f);
                float roundedCornerRadius2 = Math.min(radiusValue / d2, 0.5f);

                // Worked example: corner (0,0), incoming from (10,0), outgoing toward (0,10),
                // radius 2. Both fractions are 0.2, so cp1,cp2 = (2,0) and cp3,cp4 = (0,2). The
                // lines below then give p1 = (0.8962,0) and p2 = (0,0.8962).
                float cp1 = (prevPrevCurveOutPoint.x - prevOutPoint.x) * roundedCornerRadius + prevOutPoint.x;
                float cp2 = (prevPrevCurveOutPoint.y - prevOutPoint.y) * roundedCornerRadius + prevOutPoint.y;
                float cp3 = (curveControl1.x - prevOutPoint.x) * roundedCornerRadius2 + prevOutPoint.x;
                float cp4 = (curveControl1.y - prevOutPoint.y) * roundedCornerRadius2 + prevOutPoint.y;
                // Line 1
                float p1x = cp1 - (cp1 - prevOutPoint.x) * ROUNDED_CORNER_MAGIC_ALPHA_VALUE;
                float p1y = cp2 - (cp2 - prevOutPoint.y) * ROUNDED_CORNER_MAGIC_ALPHA_VALUE;
                // Line 2
                float p2x = cp3 - (cp3 - prevOutPoint.x) * ROUNDED_CORNER_MAGIC_ALPHA_VALUE;
                float p2y = cp4 - (cp4 - prevOutPoint.y) * ROUNDED_CORNER_MAGIC_ALPHA_VALUE;

                // Both control points of the previous output curve are set to the first cut point.
                CubicCurveData previousCurve = newCurves.get(floorMod(pointsRounded - 1, newCurves.size()));
                CubicCurveData previousNewCurve = newCurves.get(pointsRounded);

                previousCurve.setControlPoint1(cp1, cp2);
                previousCurve.setControlPoint2(cp1, cp2);
                // When the first vertex is rounded, the initial point moves to the first cut
                // point.
                if (j == 0) {
                    newShape.setInitialPoint(cp1, cp2);
                }
                previousNewCurve.setVertex(p1x, p1y);

                // Index pointsRounded + 1 exists because roundCorners counted two curves for this
                // corner.
                CubicCurveData nextNewCurve = newCurves.get(pointsRounded + 1);

                previousNewCurve.setControlPoint1(p2x, p2y);
                previousNewCurve.setControlPoint2(cp3, cp4);
                // Only this curve's vertex is set here. Its control points are written in the
                // following iteration as that iteration's previousCurve, and at j == 0 floorMod
                // wraps that write to the last curve.
                nextNewCurve.setVertex(cp3, cp4);
                pointsRounded = pointsRounded + 2;
            } else {
                CubicCurveData previousCurve = newCurves.get(floorMod(pointsRounded - 1, newCurves.size()));
                CubicCurveData previousNewCurve = newCurves.get(pointsRounded);

                // At a non-qualifying vertex, the previous input curve's control points and this
                // vertex are copied unchanged.
                previousCurve.setControlPoint1(prevCurve.getControlPoint1().x, prevCurve.getControlPoint1().y);
                previousCurve.setControlPoint2(prevCurve.getControlPoint2().x, prevCurve.getControlPoint2().y);
                previousNewCurve.setVertex(curve.getVertex().x, curve.getVertex().y);
                pointsRounded++;
            }
        }
        return newShape;
    }

    public BaseKeyframeAnimation<Float, Float> getRadius() {
        return radius;
    }
}

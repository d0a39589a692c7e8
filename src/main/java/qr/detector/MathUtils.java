package qr.detector;

/**
 * Math utility methods.
 */
public final class MathUtils {
    /**
     * Rounds its argument to the nearest int, where x.5 rounds up to x+1. Unlike {@link Math#round(float)},
     * half rounds down for negative values: -2.5 rounds to -3, not -2.
     *
     * @param d real value to round
     * @return nearest {@code int}
     */
    public static int roundHalfUp(float d) {
        // The cast truncates toward zero, so adding 0.5 with the sign of d rounds halves away from
        // zero: 2.5 gives 3, -2.5 gives -3, -2.4 gives -2. NaN gives 0.
        return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
    }

    /**
     * @param aX point A x coordinate
     * @param aY point A y coordinate
     * @param bX point B x coordinate
     * @param bY point B y coordinate
     * @return Euclidean distance between points A and B
     */
    public static float floatDistance(float aX, float aY, float bX, float bY) {
        double xDiff = aX - bX;
        double yDiff = aY - bY;
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }

    /**
     * @param aX point A x coordinate
     * @param aY point A y coordinate
     * @param bX point B x coordinate
     * @param bY point B y coordinate
     * @return Euclidean distance between points A and B
     */
    public static float intDistance(int aX, int aY, int bX, int bY) {
        double xDiff = aX - bX;
        double yDiff = aY - bY;
        return (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff);
    }


    /**
     * An empty array gives 0, and a sum beyond the int range wraps.
     */
    public static int sum(int[] array) {
        int count = 0;
        for (int a : array) {
            count += a;
        }
        return count;
    }
}

package qr.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * Grows a box from a start point until every border line is white, then looks for the first black
 * pixel near each box corner.
 */
public final class QrBoundsDetector {

    private final BitMatrix image;
    private final int height;
    private final int width;
    private final int minX;
    private final int maxX;
    private final int minY;
    private final int maxY;

    /**
     * Creates a detector that starts searching from the centre of the image with a search block of 10 pixels.
     *
     * @param image image in which to find the code
     * @throws NotFoundException if the search block does not fit into the image
     */
    public QrBoundsDetector(BitMatrix image) throws NotFoundException {
        // With a 10-pixel block around the centre, width and height must each be at least 11
        // pixels. For width 10, maxX would be 10, which fails the check.
        this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
    }

    /**
     * Creates a detector that starts searching from the given point.
     *
     * @param image    image in which to find the code
     * @param initSize initial size of search block
     * @param startX   x coordinate of the point from where to start finding the corners of the code
     * @param startY   y coordinate of the point from where to start finding the corners of the code
     * @throws NotFoundException if the search block does not fit into the image
     */
    public QrBoundsDetector(BitMatrix image, int initSize, int startX, int startY) throws NotFoundException {
        this.image = image;
        this.height = image.getHeight();
        this.width = image.getWidth();
        // Integer division makes the box 2 * halfSize + 1 wide. For initSize 10 and startX 20 it
        // spans 15 to 25, which is 11 pixels; an odd initSize loses one pixel.
        int halfSize = initSize / 2;
        this.minX = startX - halfSize;
        this.maxX = startX + halfSize;
        this.minY = startY - halfSize;
        this.maxY = startY + halfSize;
        // The whole initial box must lie inside the image.
        if (minY < 0 || minX < 0 || maxY >= height || maxX >= width) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Returns the first black pixel on the way from point A towards point B, or null if there is none.
     */
    private ResultPoint findBlackAlong(float aX, float aY, float bX, float bY) {
        // Takes dimension samples one pixel apart starting at A; B itself is never sampled.
        // A=(0,5) and B=(5,0) give distance 7.07, so 7 samples about 0.71 apart. A distance under
        // 0.5 gives 0 samples and null.
        int dimension = MathUtils.roundHalfUp(MathUtils.floatDistance(aX, aY, bX, bY));
        float deltaX = bX - aX;
        float deltaY = bY - aY;
        float xIncrement = deltaX / dimension;
        float yIncrement = deltaY / dimension;
        for (int i = 0; i < dimension; i++) {
            float xDisplacement = xIncrement * i;
            float yDisplacement = yIncrement * i;
            int kX = MathUtils.roundHalfUp(aX + xDisplacement);
            int kY = MathUtils.roundHalfUp(aY + yDisplacement);
            if (image.get(kX, kY)) {
                return new ResultPoint(kX, kY);
            }
        }
        return null;
    }

    /**
     * @return the four corners of the code
     * @throws NotFoundException if code cannot be found
     */
    public ResultPoint[] detect() throws NotFoundException {

        int left = this.minX;
        int right = this.maxX;
        int top = this.minY;
        int bottom = this.maxY;

        boolean rightEdgeSet = false;
        boolean topEdgeSet = false;
        boolean leftEdgeSet = false;
        boolean bottomEdgeSet = false;

        // Grow the search box outwards until none of its borders contains a black pixel
        boolean edgeMoved = true;

        // Each pass pushes the right, bottom, left and top edges in turn. Passes repeat while any
        // edge moved, because widening one side lengthens the other borders, which may then touch
        // black.
        while (edgeMoved) {
            edgeMoved = false;
            boolean rightLineBlack = true;
            // Until an edge has seen black it keeps moving out over white lines; afterwards it
            // stops at the first white line. On later passes the flag stays set, so the edge only
            // rescans from where it is.
            while ((rightLineBlack || !rightEdgeSet) && right < width) {
                //Does the top-right to bottom-right line have the QR?
                rightLineBlack = scanLine(top, bottom, right, false);
                if (rightLineBlack) {
                    //Yes? Okay, lets keep scanning.
                    right++;
                    rightEdgeSet = true;
                    edgeMoved = true;
                } else {
                    //No? Lets move the right edge outwards, one by one.
                    if (!rightEdgeSet) {
                        right++;
                    }
                }
            }

            if (right < width) {
                boolean bottomLineBlack = true;
                while ((bottomLineBlack || !bottomEdgeSet) && bottom < height) {
                    //Does the bottom-left to bottom-right line have the QR?
                    bottomLineBlack = scanLine(left, right, bottom, true);
                    if (bottomLineBlack) {
                        //Yes? Okay, lets keep scanning.
                        bottom++;
                        bottomEdgeSet = true;
                        //Edge has moved
                        edgeMoved = true;
                    } else {
                        //No? Lets move the bottom edge outwards, one by one.
                        if (!bottomEdgeSet) {
                            bottom++;
                        }
                    }
                }

                if (bottom < height) {
                    boolean leftLineBlack = true;
                    while ((leftLineBlack || !leftEdgeSet) && left >= 0) {
                        //Does the bottom-left to top-left line have the QR?
                        leftLineBlack = scanLine(top, bottom, left, false);
                        if (leftLineBlack) {
                            //Yes? Okay, lets keep scanning.
                            left--;
                            leftEdgeSet = true;
                            //Edge has moved
                            edgeMoved = true;
                        } else {
                            //No? Lets move the left edge out, one by one.
                            if (!leftEdgeSet) {
                                left--;
                            }
                        }
                    }

                    if (left >= 0) {
                        boolean topLineBlack = true;
                        //Check if the top right to top left line has the QR.
                        while ((topLineBlack || !topEdgeSet) && top >= 0) {
                            //Does the TL-R line have the QR?
                            topLineBlack = scanLine(left, right, top, true);
                            if (topLineBlack) {
                                //Yes? Lets keep checking.
                                top--;
                                topEdgeSet = true;
                                //Edge has moved
                                edgeMoved = true;
                            } else {
                                //No? Lets move the top edge out
                                if (!topEdgeSet) {
                                    top--;
                                }
                            }
                        }

                        if (top >= 0) {
                            continue;
                        }

                    }
                }
            }
            // Reached only when an edge runs off the image, so the code needs a white margin on
            // every side.
            throw NotFoundException.getNotFoundInstance();
        }


        // The box now encloses the code; look for a black point near each of its corners.
        int maxSize = right - left;
        //First check
        ResultPoint bltl = null;
        // Each corner is searched along diagonals that cut off the box corner at growing distance
        // t, up to the box width.
        int currentTurbulence = 1;
        while (bltl == null && currentTurbulence < maxSize) {
            // For t = 3 this scans from (left, bottom - 3) toward (left + 3, bottom).
            bltl = findBlackAlong(left, bottom - currentTurbulence, left + currentTurbulence, bottom);
            ++currentTurbulence;
        }
        // All four corners are required; one corner with no black pixel fails the detection.
        if (bltl == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint ltr = null;
        currentTurbulence = 1;
        while (ltr == null && currentTurbulence < maxSize) {
            ltr = findBlackAlong(left, top + currentTurbulence, left + currentTurbulence, top);
            ++currentTurbulence;
        }
        if (ltr == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint trr = null;
        currentTurbulence = 1;
        while (trr == null && currentTurbulence < maxSize) {
            trr = findBlackAlong(right, top + currentTurbulence, right - currentTurbulence, top);
            ++currentTurbulence;
        }
        if (trr == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        ResultPoint brr = null;
        currentTurbulence = 1;
        while (brr == null && currentTurbulence < maxSize) {
            brr = findBlackAlong(right, bottom - currentTurbulence, right - currentTurbulence, bottom);
            ++currentTurbulence;
        }
        if (brr == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        //Everything seems fine. Return the corrected points.
        return orderCorners(brr, bltl, trr, ltr);

    }

    /**
     * Returns the corners in the order top-left, bottom-left, top-right, bottom-right, each
     * shifted by one pixel.
     */
    private ResultPoint[] orderCorners(ResultPoint bottomRight, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint topLeft) {
        ResultPoint brR = bottomRight, blR = bottomLeft, trR = topRight, tlR = topLeft;
        float brRX = brR.getX();
        float brRY = brR.getY();
        float blRX = blR.getX();
        float blRY = blR.getY();
        float trRX = trR.getX();
        float trRY = trR.getY();
        float tlRX = tlR.getX();
        float tlRY = tlR.getY();
        // The shift directions depend on whether the bottom-right point lies in the left half of
        // the image.
        if (brRX < this.width / 2f) {
            return new ResultPoint[]{
                    new ResultPoint(tlRX - 1, tlRY + 1),
                    new ResultPoint(blRX + 1, blRY + 1),
                    new ResultPoint(trRX - 1, trRY - 1),
                    new ResultPoint(brRX + 1, brRY - 1)};
        }
        return new ResultPoint[]{
                new ResultPoint(tlRX + 1, tlRY + 1),
                new ResultPoint(blRX + 1, blRY - 1),
                new ResultPoint(trRX - 1, trRY + 1),
                new ResultPoint(brRX - 1, brRY - 1)};
    }

    /**
     * Scans a line of the image to determine if it has a black pixel
     *
     * @param startX    first coordinate along the line
     * @param endX      last coordinate along the line
     * @param fixedAxis coordinate of the line on the other axis
     * @param xSearch   true to scan along a row, false to scan along a column
     * @return <code>True</code> if any black pixel was found.
     */
    private boolean scanLine(int startX, int endX, int fixedAxis, boolean xSearch) {
        // BitMatrix.get returns true for a black pixel, so the first true ends the scan.
        boolean lightFound = true;
        //Check if the top or bottom lines contain parts of the QR. If so, we must skip to the next line.
        if (xSearch) {
            // Both ends are inclusive. Row scans read (j, fixedAxis) and column scans read
            // (fixedAxis, j).
            for (int j = startX; j <= endX; j++) {
                lightFound = this.image.get(j, fixedAxis);
                if (lightFound) {
                    return true;
                }
            }
        } else {
            for (int j = startX; j <= endX; j++) {
                lightFound = this.image.get(fixedAxis, j);
                if (lightFound) {
                    return true;
                }
            }
        }
        return false;
    }
}

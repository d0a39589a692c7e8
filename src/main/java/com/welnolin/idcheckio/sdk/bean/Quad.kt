package com.welnolin.idcheckio.sdk.bean

import android.graphics.Point

import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse

import kotlin.properties.Delegates

/**
 * [Quad] class represents a quadrilateral defined by its four corners.
 */
class Quad {

    /**
     * With the no-arg constructor, reading a corner before it is assigned throws
     * IllegalStateException, and so do toString and isEmpty.
     */
    var leftTop: Point by Delegates.notNull()
    var leftBottom: Point by Delegates.notNull()
    var rightTop: Point by Delegates.notNull()
    var rightBottom: Point by Delegates.notNull()

    constructor(leftTop: ZmqProtobufResponse.Point,
                leftBottom: ZmqProtobufResponse.Point,
                rightTop: ZmqProtobufResponse.Point,
                rightBottom: ZmqProtobufResponse.Point) {

        // Protobuf points are copied into new android Point objects.
        this.leftTop = Point(leftTop.x, leftTop.y)
        this.leftBottom = Point(leftBottom.x, leftBottom.y)
        this.rightTop = Point(rightTop.x, rightTop.y)
        this.rightBottom = Point(rightBottom.x, rightBottom.y)
    }

    constructor(leftTop: Point,
                leftBottom: Point,
                rightTop: Point,
                rightBottom: Point) {

        // The given Point references are stored as is, so later changes by the caller show up in
        // this quad.
        this.leftTop = leftTop
        this.leftBottom = leftBottom
        this.rightTop = rightTop
        this.rightBottom = rightBottom
    }

    constructor()

    /**
     * Describes the four corners of the quadrilateral.
     * @return the corners in the form "lt(...) rt(...) rb(...) lb(...)"
     */
    override fun toString(): String {
        // Corners are listed clockwise from the top left, not in field order.
        return "lt($leftTop) rt($rightTop) rb($rightBottom) lb($leftBottom)"
    }

    /**
     * Checks if all points of quadrilateral (leftTop, leftBottom, rightTop, rightBottom) are empty
     * @return true if all points are (0,0) otherwise return false
     */
    fun isEmpty(): Boolean {
        // True only when all eight coordinates are zero; four corners sharing one nonzero point
        // still count as non-empty.
        if (leftTop.x == 0 && leftTop.y == 0
                && leftBottom.x == 0 && leftBottom.y == 0
                && rightTop.x == 0 && rightTop.y == 0
                && rightBottom.x == 0 && rightBottom.y == 0)
            return true
        return false
    }

    companion object {
        /**
         * Builds a [Quad] with empty points.
         * @return a quad with four empty points (new Point(0,0))
         */
        fun buildEmpty(): Quad {
            // One Point instance is shared by all four corners, so changing x or y on one corner
            // changes them all.
            val point = Point(0, 0)
            return Quad(point, point, point, point)
        }
    }

}

package com.welnolin.protobuf.zmqmarker;

/**
 * Declares no fields or methods; the class is empty.
 */
public final class ZmqpbMarkerB {
}

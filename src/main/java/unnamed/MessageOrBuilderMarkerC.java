/*
 * Adds no members; implementers need only MessageLiteOrBuilder's read-only message methods.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageOrBuilderMarkerC extends MessageLiteOrBuilder {}

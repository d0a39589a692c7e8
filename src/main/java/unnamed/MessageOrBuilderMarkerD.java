/*
 * Extends MessageLiteOrBuilder without adding methods, so implementers owe nothing more.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageOrBuilderMarkerD extends MessageLiteOrBuilder {
}

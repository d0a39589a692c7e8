/*
 * Memberless MessageLiteOrBuilder subtype; implementing it adds no obligations beyond that
 * interface.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageOrBuilderMarkerG extends MessageLiteOrBuilder {
}

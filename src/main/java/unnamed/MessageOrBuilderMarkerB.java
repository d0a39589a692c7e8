/*
 * Declares an empty interface that only inherits MessageLiteOrBuilder's methods.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageOrBuilderMarkerB extends MessageLiteOrBuilder {}

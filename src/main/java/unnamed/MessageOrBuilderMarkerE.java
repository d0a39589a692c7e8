/*
 * Inherits every method from MessageLiteOrBuilder and declares none of its own.
 */
package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MessageOrBuilderMarkerE extends MessageLiteOrBuilder {}

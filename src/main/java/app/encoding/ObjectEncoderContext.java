/*
 * Receives the named fields of an object being encoded, one overload per value kind. Each call
 * returns the context, so calls can be chained.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ObjectEncoderContext {

  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, Object value) throws IOException;

  /**
   * The primitive overloads take int, long, double and boolean values without boxing.
   */
  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, int value) throws IOException;

  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, long value) throws IOException;

  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, double value) throws IOException;

  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, boolean value) throws IOException;
}

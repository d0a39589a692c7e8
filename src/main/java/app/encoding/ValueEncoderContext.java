/*
 * Receives a bare String or boolean value and returns the context for chaining.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ValueEncoderContext {

  @NonNull
  ValueEncoderContext add(String value) throws IOException;

  @NonNull
  ValueEncoderContext add(boolean value) throws IOException;
}

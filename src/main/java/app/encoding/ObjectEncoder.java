/*
 * Contract for writing one object through a context; it may fail with IOException.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ObjectEncoder<T> {

  void encode(@NonNull Object obj, @NonNull Object context) throws IOException;
}

/*
 * Contract for turning any object into text, either returned as a String or written to a Writer.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Writer;

public interface DataEncoder {

  @NonNull
  String encodeToString(@NonNull Object obj);

  void encode(@NonNull Object obj, @NonNull Writer writer) throws IOException;
}

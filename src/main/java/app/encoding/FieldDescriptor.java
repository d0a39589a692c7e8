/*
 * Names one encoded field and attaches annotation instances keyed by their annotation type.
 * Descriptors are immutable, made bare with of or through Builder, and compare equal when both
 * name and annotations match.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

  private final String name;
  private final Map<Class<?>, Object> properties;

  private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  @NonNull
  public String getName() {
    return name;
  }

  /**
   * Returns null when no annotation of that type was added. The cast matches because each value is
   * stored under its own annotationType.
   */
  public <T extends Annotation> T getProperty(@NonNull Class<T> annotationType) {
    return (T) properties.get(annotationType);
  }

  @NonNull
  public static Builder builder(@NonNull String name) {
    return new Builder(name);
  }

  @NonNull
  public static FieldDescriptor of(@NonNull String name) {
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) obj;
    return this.name.equals(that.name) && this.properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    return name.hashCode() * 31 + properties.hashCode();
  }

  @NonNull
  @Override
  public String toString() {
    // Lists only the annotation values, not their type keys.
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + "}";
  }

  public static final class Builder {

    private final String name;
    private Map<Class<?>, Object> properties = null;

    Builder(String name) {
      this.name = name;
    }

    @NonNull
    public FieldDescriptor build() {
      // Copies the map, so later addProperty calls on the same Builder leave built descriptors
      // unchanged. A builder with no properties gives an empty map, so its result equals of(name).
      return new FieldDescriptor(
          name,
          properties == null
              ? Collections.emptyMap()
              : Collections.unmodifiableMap(new HashMap<>(properties)));
    }

    @NonNull
    public <T extends Annotation> Builder addProperty(@NonNull T annotation) {
      if (properties == null) {
        properties = new HashMap<>();
      }
      // Keyed by annotationType, so a second annotation of the same type replaces the first.
      properties.put(annotation.annotationType(), annotation);
      return this;
    }
  }
}

/*
 * Callback that receives a TypedBuilder of any type so it can set options on it.
 */
package config;

import androidx.annotation.NonNull;

public interface Configurer {
    void configure(@NonNull TypedBuilder<?> builder);
}

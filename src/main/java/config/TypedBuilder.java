/*
 * Builder that takes an ObjectEncoder per class and returns its own type T, so calls can be
 * chained.
 */
package config;

import com.google.firebase.encoders.ObjectEncoder;

import androidx.annotation.NonNull;

public interface TypedBuilder<T extends TypedBuilder<T>> {

    @NonNull
    <U> T setOption(@NonNull Class<U> type, @NonNull ObjectEncoder<? super U> encoder);

}

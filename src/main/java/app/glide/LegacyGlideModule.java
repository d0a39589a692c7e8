/*
 * Deprecated callback contract with two methods: one receives the Glide instance and Registry to
 * register components, the other receives a GlideBuilder to apply options.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {
    void registerLegacyComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry);

    void applyLegacyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}

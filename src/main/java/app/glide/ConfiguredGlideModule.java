/*
 * Abstract Glide module base with two overridable hooks: applyOptions does nothing by default, and
 * isManifestParsingEnabled returns true.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class ConfiguredGlideModule extends GlideModule {

    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    public boolean isManifestParsingEnabled() {
        return true;
    }
}

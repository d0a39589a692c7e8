/*
 * Abstract base whose registerComponents hook receives the Context, Glide instance and Registry;
 * the default body does nothing.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class GlideModule {

    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
    }

}

/*
 * Implements the Glide component-registration hook as a no-op that subclasses may override.
 */
package glide.module;

import android.content.Context;

import com.bumptech.glide.Registry;

import com.bumptech.glide.Glide;

public abstract class BaseGlideRegistrar implements GlideRegistrar {
  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    // Do nothing.
  }
}

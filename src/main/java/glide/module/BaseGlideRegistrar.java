package glide.module;

import android.content.Context;

import com.bumptech.glide.Registry;

import imaging.LoaderInstance;

/**
 * Empty default, so subclasses need not register components they do not use.
 */
public abstract class BaseGlideRegistrar implements GlideRegistrar {
  @Override
  public void registerComponents(Context context, LoaderInstance glide, Registry registry) {
    // Do nothing.
  }
}

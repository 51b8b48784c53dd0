/*
 * Declares the callback that receives a Glide instance and its Registry for component
 * registration.
 */
package glide.module;

import android.content.Context;

import com.bumptech.glide.Registry;

import com.bumptech.glide.Glide;

@Deprecated
public interface GlideRegistrar {
  void registerComponents(Context context, Glide glide, Registry registry);
}

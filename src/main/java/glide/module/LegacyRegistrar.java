/*
 * Declares a callback that is handed a Context and a GlideBuilder.
 */
package glide.module;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface LegacyRegistrar {
  void registerLegacy(Context context, GlideBuilder builder);
}

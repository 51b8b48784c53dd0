package glide.module;

import android.content.Context;

import imaging.LoaderBuilder;

@Deprecated
public interface LegacyRegistrar {
  /**
   * Legacy setup hook. AbstractLegacyModule supplies an empty default for it.
   */
  void registerLegacy(Context context, LoaderBuilder builder);
}

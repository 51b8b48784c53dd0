/*
 * Gives Glide registrars a legacy hook that does nothing and reports legacy support as always
 * enabled.
 */
package glide.module;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class AbstractLegacyModule extends BaseGlideRegistrar
    implements LegacyRegistrar {
  @Override
  public void registerLegacy(Context context, GlideBuilder builder) {
    // Do nothing
  }

  public boolean isLegacyEnabled() {
    return true;
  }
}

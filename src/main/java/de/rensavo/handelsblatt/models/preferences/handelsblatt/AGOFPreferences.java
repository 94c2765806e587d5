/*
 * Stores a single boolean tracking switch in the private AGOFSettings preferences file. Reads go
 * straight to the underlying preferences, while writes go through the base class write, which
 * commits each change.
 */
package de.rensavo.handelsblatt.models.preferences.handelsblatt;

import android.content.Context;
import android.content.SharedPreferences;

import de.rensavo.handelsblatt.models.preferences.AbstractPreferences;

public class AGOFPreferences extends AbstractPreferences {
  public static final String TRACKING_ENABLED_PREFERENCES_KEY = "tracking_enabled";

  public AGOFPreferences(Context context) {
    super(context);
  }

  @Override
  public String getPreferencesName() {
    return "AGOFSettings";
  }

  @Override
  public int getPreferencesMode() {
    return Context.MODE_PRIVATE;
  }

  public boolean isTrackingEnabled() {
    // Defaults to true, so tracking counts as enabled until false has been stored.
    return getUnderlayingPreferences().getBoolean(TRACKING_ENABLED_PREFERENCES_KEY, true);
  }

  /**
   * enabled is final so the anonymous writer can capture it.
   */
  public void setTrackingEnabled(final boolean enabled) {
    write(new PreferencesWriter() {
      @Override
      public void onWrite(SharedPreferences.Editor editor) {
        editor.putBoolean(TRACKING_ENABLED_PREFERENCES_KEY, enabled);
      }
    });
  }
}

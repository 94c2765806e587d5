/*
 * Wraps one SharedPreferences file that subclasses pick. The constructor opens it using
 * getPreferencesName and getPreferencesMode, readers go through getUnderlayingPreferences, and
 * write hands an editor to a callback and then commits it.
 */
package de.rensavo.handelsblatt.models.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class AbstractPreferences {
  public interface PreferencesWriter {
    void onWrite(SharedPreferences.Editor editor);
  }

  public abstract int getPreferencesMode();
  public abstract String getPreferencesName();

  private SharedPreferences mPreferences;

  public AbstractPreferences(Context context) {
    // These overridden methods run before the subclass constructor body, so they must return
    // values that do not depend on subclass fields.
    mPreferences = context.getSharedPreferences(getPreferencesName(), getPreferencesMode());
  }

  public SharedPreferences getUnderlayingPreferences() {
    return mPreferences;
  }

  public void write(PreferencesWriter preferencesWriter) {
    SharedPreferences.Editor editor = mPreferences.edit();
    preferencesWriter.onWrite(editor);
    // commit writes synchronously and blocks the caller until the write finishes.
    editor.commit();
  }
}

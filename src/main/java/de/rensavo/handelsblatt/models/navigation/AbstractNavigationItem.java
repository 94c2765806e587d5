package de.rensavo.handelsblatt.models.navigation;

import java.io.Serializable;

/**
 * Abstract class representing a navigation entry.
 */
public abstract class AbstractNavigationItem implements Serializable {
  /**
   * Fields added here or in subclasses must be serializable for bundle storage.
   */
  public String url;

  public String title;
}

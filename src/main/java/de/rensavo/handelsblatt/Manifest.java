/*
 * Holds the name of the app's C2D_MESSAGE permission as a constant.
 */
package de.rensavo.handelsblatt;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.handelsblatt.online.permission.C2D_MESSAGE";
  }
}

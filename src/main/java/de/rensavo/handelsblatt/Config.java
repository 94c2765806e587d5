/*
 * String constants naming the two product flavors this code distinguishes.
 */
package de.rensavo.handelsblatt;

public final class Config {

    public static final String FLAVOR_HANDELSBLATT = "handelsblatt";
    public static final String FLAVOR_WIRTSCHAFTSWOCHE = "wirtschaftswoche";

}

package de.rensavo.handelsblatt.models.navigation;

/**
 * Represents a service navigation item. *
 */
public class ServiceNavigationItem extends AbstractNavigationItem {
}

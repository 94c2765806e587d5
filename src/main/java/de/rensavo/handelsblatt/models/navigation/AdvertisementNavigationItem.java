package de.rensavo.handelsblatt.models.navigation;

/**
 * Represents a navigation item for advertisement. *
 */
public class AdvertisementNavigationItem extends AbstractNavigationItem {
}

package de.rensavo.handelsblatt.models.navigation;

/**
 * Represents a main page navigation item. *
 */
public class MainPageNavigationItem extends AbstractNavigationItem {
}

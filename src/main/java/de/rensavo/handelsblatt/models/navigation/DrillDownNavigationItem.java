package de.rensavo.handelsblatt.models.navigation;

/**
 * Represents a navigation item for drill down. *
 */
public class DrillDownNavigationItem extends AbstractNavigationItem {
}

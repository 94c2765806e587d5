package de.rensavo.handelsblatt.models.navigation;

/**
 * Represents a department navigation item. *
 */
public class DepartmentNavigationItem extends AbstractNavigationItem {
}

/*
 * Marks a FormAction as a navigation action, adding no members.
 */
package app.form;

public interface NavigationAction extends FormAction {}

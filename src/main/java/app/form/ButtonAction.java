/*
 * Marks a FormAction as a button action, adding no members.
 */
package app.form;

public interface ButtonAction extends FormAction {}

/*
 * Declares an annotation type with no elements; without @Retention it defaults to class-file
 * retention.
 */
package app.annotations;

public @interface Marker {
}

package ch.privavia.reflux.di;

/**
 * Declares no members; the shown code uses it only as an annotation type.
 */
public @interface ActivityComponent {
}

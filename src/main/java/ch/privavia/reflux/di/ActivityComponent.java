package ch.privavia.reflux.di;

/**
 * Declares no members; it serves only as an annotation type.
 */
public @interface ActivityComponent {
}

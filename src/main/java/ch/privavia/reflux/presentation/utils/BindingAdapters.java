/*
 * Empty class with no members or behavior of its own.
 */
package ch.privavia.reflux.presentation.utils;

public class BindingAdapters {

}

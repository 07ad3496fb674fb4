/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package ch.privavia.reflux;

public class DataBindingInfo {
}

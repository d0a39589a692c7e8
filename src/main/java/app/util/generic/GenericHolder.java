/*
 * Empty generic class with type parameter D and no fields or methods.
 */
package app.util.generic;

public class GenericHolder<D> {
}

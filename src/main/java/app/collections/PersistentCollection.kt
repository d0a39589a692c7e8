/*
 * Abstract base for collections of Any, declaring no members beyond Collection.
 */
package app.collections

public abstract class PersistentCollection : Collection<Any>

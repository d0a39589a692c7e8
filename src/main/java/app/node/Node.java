/*
 * Abstract tree node that exposes a name and a parent; a null parent marks a root.
 */
package app.node;

public abstract class Node {

    public abstract String getName();
    public abstract Node getParent();
    public boolean hasParent() {
        return getParent() != null;
    }
}

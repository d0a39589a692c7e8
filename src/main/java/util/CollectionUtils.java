package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collection utilities.
 */
public final class CollectionUtils {

    /**
     * Copies the collection into a new list.
     *
     * @param <T> the type of elements in the collection.
     * @param collection the collection.
     * @return a new list containing all elements of the collection.
     */
    public static <T> List<T> copyToList(Collection<T> collection) {
        // Keeps the iteration order and duplicates of the source. A null collection throws
        // NullPointerException.
        return new ArrayList<T>(collection);
    }

    /**
     * Copies the collection into a new set.
     *
     * @param <T> the type of elements in the collection.
     * @param collection the collection.
     * @return a new set containing all elements of the collection.
     */
    public static <T> Set<T> copyToSet(Collection<T> collection) {
        // Duplicates collapse by equals and hashCode, and iteration order is not defined. A null
        // collection throws NullPointerException.
        return new HashSet<T>(collection);
    }

}

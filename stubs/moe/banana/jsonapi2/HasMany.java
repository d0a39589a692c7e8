// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served by a registry): a to-many relationship: the identifiers of the linked resources, in order, readable as a list.
package moe.banana.jsonapi2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HasMany<T extends Resource> extends AbstractList<ResourceIdentifier> {
    private final List<ResourceIdentifier> linkage = new ArrayList<>();

    public HasMany(ResourceIdentifier... linkage) {
        this.linkage.addAll(Arrays.asList(linkage));
    }

    public List<ResourceIdentifier> get() {
        return linkage;
    }

    /** The linked resources found in the document, in order; those not found are left out. */
    @SuppressWarnings("unchecked")
    public List<T> get(Document<?> document) {
        List<T> result = new ArrayList<>();
        if (document == null) return result;
        for (ResourceIdentifier id : linkage) {
            Resource r = document.find(id.getType(), id.getId());
            if (r != null) result.add((T) r);
        }
        return result;
    }

    @Override
    public ResourceIdentifier get(int index) {
        return linkage.get(index);
    }

    @Override
    public int size() {
        return linkage.size();
    }

    @Override
    public boolean add(ResourceIdentifier id) {
        return linkage.add(id);
    }
}

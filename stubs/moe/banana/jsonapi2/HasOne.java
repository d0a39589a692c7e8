// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served by a registry): a to-one relationship: the identifier of the linked resource.
package moe.banana.jsonapi2;

public class HasOne<T extends Resource> {
    private ResourceIdentifier linkage;

    public HasOne() {
    }

    public HasOne(String type, String id) {
        this(new ResourceIdentifier(type, id));
    }

    public HasOne(ResourceIdentifier linkage) {
        this.linkage = linkage;
    }

    /** The identifier of the linked resource, or null when nothing is linked. */
    public ResourceIdentifier get() {
        return linkage;
    }

    /** The linked resource as found in the document, or null. */
    @SuppressWarnings("unchecked")
    public T get(Document<?> document) {
        if (linkage == null || document == null) return null;
        return (T) document.find(linkage.getType(), linkage.getId());
    }

    public void set(ResourceIdentifier linkage) {
        this.linkage = linkage;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HasOne && java.util.Objects.equals(linkage, ((HasOne<?>) o).linkage);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(linkage);
    }
}

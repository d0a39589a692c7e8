// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served by a registry): the type and id that name a JSON:API resource.
package moe.banana.jsonapi2;

import java.util.Objects;

public class ResourceIdentifier {
    private String type;
    private String id;

    public ResourceIdentifier() {
    }

    public ResourceIdentifier(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceIdentifier)) return false;
        ResourceIdentifier that = (ResourceIdentifier) o;
        return Objects.equals(type, that.type) && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, id);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(type=" + type + ", id=" + id + ")";
    }
}

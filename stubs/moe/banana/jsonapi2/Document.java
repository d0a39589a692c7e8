// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served by a registry): a JSON:API document: its primary data (a resource or a list of them), the included resources and the errors.
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.List;

public class Document<T> {
    private T data;
    private final List<Resource> included = new ArrayList<>();
    private final List<Error> errors = new ArrayList<>();

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<Resource> getIncluded() {
        return included;
    }

    /** The errors the document reports instead of data. */
    public List<Error> getErrors() {
        return errors;
    }

    /** The resource of the given type and id among the primary data and the included resources. */
    public Resource find(String type, String id) {
        if (data instanceof Resource && matches((Resource) data, type, id)) return (Resource) data;
        if (data instanceof List) {
            for (Object o : (List<?>) data) {
                if (o instanceof Resource && matches((Resource) o, type, id)) return (Resource) o;
            }
        }
        for (Resource r : included) {
            if (matches(r, type, id)) return r;
        }
        return null;
    }

    private static boolean matches(Resource r, String type, String id) {
        return id != null && id.equals(r.getId()) && (type == null || type.equals(r.getType()));
    }
}

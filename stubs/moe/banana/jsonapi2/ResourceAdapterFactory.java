// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served by a registry): Moshi adapters that read and write JSON:API documents ({"data": ..., "included": [...]}) for resource classes, lists of them and Document.
package moe.banana.jsonapi2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResourceAdapterFactory implements JsonAdapter.Factory {

    private final Map<String, Class<? extends Resource>> types;

    private ResourceAdapterFactory(Map<String, Class<? extends Resource>> types) {
        this.types = types;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Class<? extends Resource>> types = new LinkedHashMap<>();

        /** Registers resource classes by the type in their @JsonApi annotation. */
        @SafeVarargs
        public final Builder add(Class<? extends Resource>... classes) {
            for (Class<? extends Resource> c : classes) {
                JsonApi api = c.getAnnotation(JsonApi.class);
                if (api == null) throw new IllegalArgumentException(c + " has no @JsonApi annotation");
                types.put(api.type(), c);
            }
            return this;
        }

        public ResourceAdapterFactory build() {
            return new ResourceAdapterFactory(new LinkedHashMap<>(types));
        }
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (!annotations.isEmpty()) return null;
        Class<?> raw = Types.getRawType(type);
        if (Resource.class.isAssignableFrom(raw)) {
            return new DocumentAdapter(moshi, raw, Mode.ONE);
        }
        if (Document.class.isAssignableFrom(raw)) {
            Class<?> element = Resource.class;
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                element = Types.getRawType(arg);
            }
            return new DocumentAdapter(moshi, element, Mode.DOCUMENT);
        }
        if (Collection.class.isAssignableFrom(raw) && type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            Class<?> element = Types.getRawType(arg);
            if (Resource.class.isAssignableFrom(element)) {
                return new DocumentAdapter(moshi, element, Mode.LIST);
            }
        }
        return null;
    }

    private enum Mode { ONE, LIST, DOCUMENT }

    /** Reads a whole document and gives its primary data as a resource, a list or the document. */
    private final class DocumentAdapter extends JsonAdapter<Object> {
        private final Moshi moshi;
        private final Class<?> expected;
        private final Mode mode;

        DocumentAdapter(Moshi moshi, Class<?> expected, Mode mode) {
            this.moshi = moshi;
            this.expected = expected;
            this.mode = mode;
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            // Only "data", "included" and "errors" are read here. A document's top-level "meta",
            // "links" and "jsonapi" members are dropped, whereas moshi-jsonapi keeps them on the
            // Document.
            Object value = reader.readJsonValue();
            if (!(value instanceof Map)) return null;
            Map<?, ?> root = (Map<?, ?>) value;
            Document<Object> document = new Document<>();
            Object data = root.get("data");
            if (data instanceof List) {
                List<Object> list = new ArrayList<>();
                for (Object item : (List<?>) data) {
                    Resource r = readResource(item, expected, document);
                    if (r != null) list.add(r);
                }
                document.setData(list);
            } else if (data instanceof Map) {
                document.setData(readResource(data, expected, document));
            }
            Object included = root.get("included");
            if (included instanceof List) {
                for (Object item : (List<?>) included) {
                    Resource r = readResource(item, null, document);
                    if (r != null) document.getIncluded().add(r);
                }
            }
            Object errors = root.get("errors");
            if (errors instanceof List) {
                for (Object item : (List<?>) errors) {
                    if (!(item instanceof Map)) continue;
                    Map<?, ?> e = (Map<?, ?>) item;
                    Error error = new Error();
                    error.setId(text(e.get("id")));
                    error.setStatus(text(e.get("status")));
                    error.setCode(text(e.get("code")));
                    error.setTitle(text(e.get("title")));
                    error.setDetail(text(e.get("detail")));
                    document.getErrors().add(error);
                }
            }
            switch (mode) {
                case DOCUMENT:
                    return document;
                case LIST:
                    if (document.getData() instanceof List) return document.getData();
                    List<Object> one = new ArrayList<>();
                    if (document.getData() != null) one.add(document.getData());
                    return one;
                default:
                    Object primary = document.getData();
                    if (primary instanceof List) {
                        List<?> list = (List<?>) primary;
                        return list.isEmpty() ? null : list.get(0);
                    }
                    return primary;
            }
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            // Only "data" and "included" are written here, and writeResource leaves out each
            // resource's meta. moshi-jsonapi also writes a document's errors and the resources'
            // meta.
            Map<String, Object> root = new LinkedHashMap<>();
            Object data = value;
            List<Resource> included = null;
            if (value instanceof Document) {
                data = ((Document<?>) value).getData();
                included = ((Document<?>) value).getIncluded();
            }
            if (data instanceof Collection) {
                List<Object> list = new ArrayList<>();
                for (Object item : (Collection<?>) data) list.add(writeResource(moshi, (Resource) item));
                root.put("data", list);
            } else {
                root.put("data", data == null ? null : writeResource(moshi, (Resource) data));
            }
            if (included != null && !included.isEmpty()) {
                List<Object> list = new ArrayList<>();
                for (Resource r : included) list.add(writeResource(moshi, r));
                root.put("included", list);
            }
            boolean serializeNulls = writer.getSerializeNulls();
            writer.setSerializeNulls(true);
            try {
                writer.jsonValue(root);
            } finally {
                writer.setSerializeNulls(serializeNulls);
            }
        }

        /** One resource object: the class comes from its type when registered, else the expected class. */
        private Resource readResource(Object json, Class<?> expected, Document<?> document) throws IOException {
            if (!(json instanceof Map)) return null;
            Map<?, ?> object = (Map<?, ?>) json;
            String type = (String) object.get("type");
            Object id = object.get("id");
            Class<?> target = types.get(type);
            if (target == null || (expected != null && !expected.isAssignableFrom(target))) {
                target = expected;
            }
            if (target == null || Modifier.isAbstract(target.getModifiers()) || target.isInterface()) return null;
            Resource resource = (Resource) newInstance(target);
            resource.setType(type);
            resource.setId(id == null ? null : String.valueOf(id));
            resource.setDocument(document);
            if (object.get("meta") != null) resource.setMeta(new JsonBuffer<>(object.get("meta")));
            Map<?, ?> attributes = object.get("attributes") instanceof Map ? (Map<?, ?>) object.get("attributes") : null;
            Map<?, ?> relationships = object.get("relationships") instanceof Map ? (Map<?, ?>) object.get("relationships") : null;
            for (Field field : fields(target)) {
                String name = jsonName(field);
                try {
                    if (field.getType() == HasOne.class) {
                        if (relationships != null && relationships.get(name) instanceof Map) {
                            Object linkage = ((Map<?, ?>) relationships.get(name)).get("data");
                            field.set(resource, linkage instanceof Map ? new HasOne<>(identifier((Map<?, ?>) linkage)) : null);
                        }
                    } else if (field.getType() == HasMany.class) {
                        if (relationships != null && relationships.get(name) instanceof Map) {
                            Object linkage = ((Map<?, ?>) relationships.get(name)).get("data");
                            HasMany<Resource> many = new HasMany<>();
                            if (linkage instanceof List) {
                                for (Object item : (List<?>) linkage) {
                                    if (item instanceof Map) many.add(identifier((Map<?, ?>) item));
                                }
                            }
                            field.set(resource, many);
                        }
                    } else if (attributes != null && attributes.containsKey(name)) {
                        Object raw = attributes.get(name);
                        Object converted = raw == null ? null : moshi.adapter(field.getGenericType()).fromJsonValue(raw);
                        if (converted != null || !field.getType().isPrimitive()) field.set(resource, converted);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return resource;
        }
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static ResourceIdentifier identifier(Map<?, ?> json) {
        Object id = json.get("id");
        return new ResourceIdentifier((String) json.get("type"), id == null ? null : String.valueOf(id));
    }

    /** A resource object as a JSON value tree: type, id, attributes and relationships. */
    static Map<String, Object> writeResource(Moshi moshi, Resource resource) {
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("type", resource.getType());
        if (resource.getId() != null) object.put("id", resource.getId());
        Map<String, Object> attributes = new LinkedHashMap<>();
        Map<String, Object> relationships = new LinkedHashMap<>();
        for (Field field : fields(resource.getClass())) {
            Object value;
            try {
                value = field.get(resource);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) continue;
            String name = jsonName(field);
            if (value instanceof HasOne) {
                ResourceIdentifier linkage = ((HasOne<?>) value).get();
                Map<String, Object> relationship = new LinkedHashMap<>();
                relationship.put("data", linkage == null ? null : identifierJson(linkage));
                relationships.put(name, relationship);
            } else if (value instanceof HasMany) {
                List<Object> list = new ArrayList<>();
                for (ResourceIdentifier linkage : ((HasMany<?>) value).get()) list.add(identifierJson(linkage));
                Map<String, Object> relationship = new LinkedHashMap<>();
                relationship.put("data", list);
                relationships.put(name, relationship);
            } else {
                @SuppressWarnings("unchecked")
                JsonAdapter<Object> adapter = moshi.adapter(field.getGenericType());
                attributes.put(name, adapter.toJsonValue(value));
            }
        }
        if (!attributes.isEmpty()) object.put("attributes", attributes);
        if (!relationships.isEmpty()) object.put("relationships", relationships);
        return object;
    }

    private static Map<String, Object> identifierJson(ResourceIdentifier linkage) {
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("type", linkage.getType());
        object.put("id", linkage.getId());
        return object;
    }

    /** The fields of a resource class and its superclasses up to Resource, without static, transient and compiler-made ones. */
    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Resource.class && c != ResourceIdentifier.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.getName().contains("$")) continue;
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    private static String jsonName(Field field) {
        Json json = field.getAnnotation(Json.class);
        if (json != null) return json.name();
        String name = constructorNames(field.getDeclaringClass()).get(field.getName());
        return name != null ? name : field.getName();
    }

    private static final Map<Class<?>, Map<String, String>> CONSTRUCTOR_NAMES = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Kotlin puts an annotation written on a constructor property on the parameter, and one written
     * on a property in the class body on the property, not on the field: the JSON names given
     * those ways, by property name.
     */
    private static Map<String, String> constructorNames(Class<?> type) {
        return CONSTRUCTOR_NAMES.computeIfAbsent(type, c -> {
            Map<String, String> names = new LinkedHashMap<>();
            if (c.getAnnotation(kotlin.Metadata.class) == null) return names;
            kotlin.reflect.KClass<?> kotlinClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(c);
            for (kotlin.reflect.KProperty1<?, ?> property : kotlin.reflect.full.KClasses.getDeclaredMemberProperties(kotlinClass)) {
                for (Annotation annotation : property.getAnnotations()) {
                    if (annotation instanceof Json) names.put(property.getName(), ((Json) annotation).name());
                }
            }
            kotlin.reflect.KFunction<?> constructor = kotlin.reflect.full.KClasses.getPrimaryConstructor(kotlinClass);
            if (constructor == null) return names;
            for (kotlin.reflect.KParameter parameter : constructor.getParameters()) {
                for (Annotation annotation : parameter.getAnnotations()) {
                    if (annotation instanceof Json && parameter.getName() != null) {
                        names.put(parameter.getName(), ((Json) annotation).name());
                    }
                }
            }
            return names;
        });
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            return allocate(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type, e);
        }
    }

    /** Creates an object without running a constructor, for classes that have no no-argument one. */
    private static Object allocate(Class<?> type) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            Object instance = unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, type);
            JsonApi api = type.getAnnotation(JsonApi.class);
            if (api != null) ((Resource) instance).setType(api.type());
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type, e);
        }
    }
}

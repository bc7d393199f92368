/*
 * Converts between org.json trees and plain objects by reflection. Both directions use the same
 * field list, gathered from the class up through its superclasses and limited to annotated
 * instance fields. Reading builds the object with its no-argument constructor, converts each
 * present value to the field's type, and recurses into nested objects and typed lists. Writing
 * turns strings, numbers and booleans into JSON values directly, nested objects into nested JSON
 * objects and lists into arrays. Any failure anywhere makes the public methods return their
 * fallback instead of a partial result.
 */
package com.my.adpoymer.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps JSON to and from objects through the {@link JsonNode} / {@link JsonKey} annotations on
 * their fields (superclass fields included). Unannotated fields are left alone.
 */
public class JsonUtil {

    /** Returns null when the text is not a JSON object. */
    public static <T> T fromJson(String json, Class<T> type) {
        // Null or malformed text, a missing no-argument constructor, or any value that cannot be
        // converted ends up in the catch, so the whole result is null, never a half-filled object.
        try {
            return fromJson(new JSONObject(json), type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        try {
            return toJsonObject(object).toString();
        } catch (Exception e) {
            // A null object or any reflection failure yields the text of an empty JSON object.
            return "{}";
        }
    }

    /**
     * JsonNode is checked first, so its key wins when a field has both annotations; null means the
     * field is not mapped.
     */
    private static String keyOf(Field field) {
        JsonNode node = field.getAnnotation(JsonNode.class);
        if (node != null) {
            return node.key();
        }
        JsonKey key = field.getAnnotation(JsonKey.class);
        return key == null ? null : key.key();
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        // Subclass fields come first and superclass fields after them; the walk stops before
        // Object.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && keyOf(f) != null) {
                    // Opened for access so that private fields, like those of AdResponse, can be
                    // read and set.
                    f.setAccessible(true);
                    result.add(f);
                }
            }
        }
        return result;
    }

    private static <T> T fromJson(JSONObject json, Class<T> type) throws Exception {
        // The constructor may be private, but it must take no arguments; otherwise an exception is
        // thrown and the caller falls back to null.
        java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        T object = ctor.newInstance();
        for (Field f : fields(type)) {
            String key = keyOf(f);
            // Keys that are absent or JSON null leave the field at its initializer. For example,
            // AdResponse keeps its empty platform list when "platforms" is missing.
            if (json.has(key) && !json.isNull(key)) {
                f.set(object, value(json.get(key), f.getType(), f.getGenericType()));
            }
        }
        return object;
    }

    private static Object value(Object raw, Class<?> type, Type generic) throws Exception {
        if (type == String.class) return String.valueOf(raw);
        // Numbers are narrowed, so 2.9 becomes 2. Numeric text is parsed, and text like "1.5" for
        // an int throws, which fails the whole parse.
        if (type == int.class || type == Integer.class) return raw instanceof Number ? ((Number) raw).intValue() : Integer.parseInt(raw.toString());
        if (type == long.class || type == Long.class) return raw instanceof Number ? ((Number) raw).longValue() : Long.parseLong(raw.toString());
        if (type == double.class || type == Double.class) return raw instanceof Number ? ((Number) raw).doubleValue() : Double.parseDouble(raw.toString());
        if (type == float.class || type == Float.class) return raw instanceof Number ? ((Number) raw).floatValue() : Float.parseFloat(raw.toString());
        // Text is parsed case-insensitively: "TRUE" gives true, and any other text gives false.
        if (type == boolean.class || type == Boolean.class) return raw instanceof Boolean ? raw : Boolean.parseBoolean(raw.toString());
        if (List.class.isAssignableFrom(type)) {
            Class<?> item = Object.class;
            if (generic instanceof ParameterizedType) {
                // The element type comes from the first type argument, as with List<PlatformBean>.
                // Raw lists and wildcards fall back to Object, so their elements stay as org.json
                // values.
                Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (arg instanceof Class) item = (Class<?>) arg;
            }
            // A list field whose JSON value is not an array throws ClassCastException here,
            // failing the whole parse.
            JSONArray array = (JSONArray) raw;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(value(array.get(i), item, item));
            }
            return list;
        }
        // A nested JSON object becomes an instance of the field's class, recursively. An
        // Object-typed field keeps the raw JSONObject.
        if (raw instanceof JSONObject && type != Object.class) return fromJson((JSONObject) raw, type);
        return raw;
    }

    private static JSONObject toJsonObject(Object object) throws Exception {
        JSONObject json = new JSONObject();
        for (Field f : fields(object.getClass())) {
            Object v = f.get(object);
            if (v instanceof List) {
                JSONArray array = new JSONArray();
                for (Object item : (List<?>) v) {
                    // Null, string, number and boolean items go in as they are; any other item is
                    // written as a nested object.
                    array.put(item == null || item instanceof String || item instanceof Number || item instanceof Boolean ? item : toJsonObject(item));
                }
                v = array;
            } else if (v != null && !(v instanceof String || v instanceof Number || v instanceof Boolean)) {
                v = toJsonObject(v);
            }
            // org.json's putOpt skips null values, so a null field is left out of the output
            // rather than written as JSON null.
            json.putOpt(keyOf(f), v);
        }
        return json;
    }
}

/*
 * Holds two shared Gson instances that differ only in whether null fields are written, and routes
 * parsing and serialization through them.
 */
package com.ralsadex.ff.component.utils.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public final class JsonUtils {
    private static final Gson nullSerializingGson = createGson(true);
    private static final Gson gson = createGson(false);

    private static Gson createGson(boolean serializeNulls) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (serializeNulls) {
            gsonBuilder.serializeNulls();
        }
        return gsonBuilder.create();
    }

    public static Gson getDefaultGson() {
        return getGson(true);
    }

    /**
     * True selects the instance that omits null fields, so getDefaultGson omits them as well.
     */
    public static Gson getGson(boolean excludeNulls) {
        return excludeNulls ? gson : nullSerializingGson;
    }

    /**
     * serializeNulls affects only writing, so parsing gives the same result with either instance.
     */
    public static <T> T fromJson(String json, Type type) {
        return nullSerializingGson.fromJson(json, type);

    }
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return nullSerializingGson.fromJson(json, classOfT);
    }

    /**
     * For example, getMapType(String.class, Integer.class) gives the type Map<String, Integer>,
     * usable with fromJson.
     */
    public static Type getMapType(Type keyType, Type valueType) {
        return TypeToken.getParameterized(Map.class, keyType, valueType).getType();
    }

    /**
     * Unlike getDefaultGson, this default writes nulls: a field name left null gives
     * {"name":null}, while toJson(object, false) gives {}.
     */
    public static String toJson(Object object) {
        return toJson(object, true);
    }

    public static String toJson(Object object, boolean serializeNulls) {
        Gson selectedGson = serializeNulls ? nullSerializingGson : gson;
        return selectedGson.toJson(object);
    }
}

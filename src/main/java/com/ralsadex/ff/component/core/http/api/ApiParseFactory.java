/*
 * Builds a request parameter map by reflection from the fields of a BaseApi object that carry
 * ApiParam. A field is included when its annotation marks it required or its value is not empty.
 * String values may be rewritten by the parameter parser from HttpCore before they are stored
 * under the field's name. A static block also builds a map from wrapper classes to primitive
 * classes.
 */
package com.ralsadex.ff.component.core.http.api;

import com.ralsadex.ff.component.core.http.core.HttpCore;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.ArrayUtils;
import com.ralsadex.ff.component.utils.common.EmptyUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class ApiParseFactory {
    private static Map<Class<?>, Class<?>> wrapperToPrimitive;

    static {
        // Filled as primitive to wrapper, then inverted below.
        Map<Class<?>, Class<?>> wrapperToPrimitive = new HashMap<>();

        wrapperToPrimitive.put(boolean.class, Boolean.class);
        wrapperToPrimitive.put(byte.class, Byte.class);
        wrapperToPrimitive.put(char.class, Character.class);
        wrapperToPrimitive.put(short.class, Short.class);
        wrapperToPrimitive.put(int.class, Integer.class);
        wrapperToPrimitive.put(long.class, Long.class);
        wrapperToPrimitive.put(double.class, Double.class);
        wrapperToPrimitive.put(float.class, Float.class);
        wrapperToPrimitive.put(void.class, void.class);

        // Ends up with 8 entries, such as Integer.class to int.class; void maps to itself and is
        // skipped by the check below.
        ApiParseFactory.wrapperToPrimitive = new HashMap<>();

        for (Map.Entry<Class<?>, Class<?>> entry : wrapperToPrimitive.entrySet()) {
            Class<?> primitive = entry.getKey();
            Class<?> wrapper = entry.getValue();
            if (!primitive.equals(wrapper)) {
                ApiParseFactory.wrapperToPrimitive.put(wrapper, primitive);
            }
        }
    }

    /**
     * parse request params map
     *
     * @param target {@link BaseApi} instance
     * @return params map
     */
    public static Map<String, Object> parseRequestMap(@NotNull BaseApi<?> target) {
        Map<String, Object> map = new HashMap<>();
        // A set, so a public field declared on the class itself, which both lookups return, is
        // read only once.
        Set<Field> records = new HashSet<>();
        // Declared fields of this class, of any visibility, but not inherited ones.
        records.addAll(ArrayUtils.asList(target.getClass().getDeclaredFields()));
        // Public fields, inherited ones included; private or protected fields of superclasses are
        // never read.
        records.addAll(ArrayUtils.asList(target.getClass().getFields()));

        for (Field field : records) {
            ApiParam apiParam = field.getAnnotation(ApiParam.class);
            if (apiParam == null) {
                continue;
            }
            // Needed to read private and protected fields of the subclass.
            field.setAccessible(true);
            try {
                Object value = field.get(target);
                // A required field is stored even when empty or null; a null value is not a
                // String, so it is stored as null.
                if (apiParam.required() || !EmptyUtils.isEmpty(value)) {
                    if (value instanceof String) {
                        String valueStr = String.valueOf(value);
                        // Without a parser, strings are stored as they are.
                        if (!EmptyUtils.isEmpty(HttpCore.getInstance().getParamParser())) {
                            try {
                                valueStr = HttpCore.getInstance().getParamParser().apply(apiParam, valueStr);
                            } catch (Exception e) {
                                // If the parser throws, the error is logged and the unparsed
                                // string is kept.
                                LogUtils.error(e);
                            }
                        }
                        // The key is the Java field name; nothing in this method renames it.
                        map.put(field.getName(), valueStr);
                    } else {
                        map.put(field.getName(), value);
                    }
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is logged and left out of the map.
                LogUtils.errorWithTag("ApiParseFactory", e.getMessage());
            }
        }

        return map;
    }
}

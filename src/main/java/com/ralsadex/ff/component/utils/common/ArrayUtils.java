/*
 * Wraps varargs in a list: null or empty input gives an immutable empty list, otherwise a
 * fixed-size view backed by the array.
 */
package com.ralsadex.ff.component.utils.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ArrayUtils {
    @SafeVarargs
    public static <T> List<T> asList(T ... arr) {
        if( arr == null || arr.length == 0){
            return Collections.emptyList();
        }

        return Arrays.asList(arr);
    }
}

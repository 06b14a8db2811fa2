/*
 * Treats a null collection the same as one with no elements.
 */
package com.ralsadex.ff.component.utils.common;

import java.util.Collection;

public final class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection){
        return collection == null || collection.size() == 0;
    }
}

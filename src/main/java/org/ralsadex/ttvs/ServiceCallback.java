/*
 * Marker type through which BaseService hands itself to the broker's constructor.
 */
package org.ralsadex.ttvs;

public interface ServiceCallback {
}

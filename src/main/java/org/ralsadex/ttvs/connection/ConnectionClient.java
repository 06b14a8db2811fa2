/*
 * Minimal connection lifecycle that ConnectionManager checks before running a call or starting a
 * connection.
 */
package org.ralsadex.ttvs.connection;

public interface ConnectionClient {

    void connect();

    boolean isConnecting();

    boolean isConnected();
}

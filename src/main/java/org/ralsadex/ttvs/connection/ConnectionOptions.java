/*
 * Carries no settings; ConnectionManager passes null where one is expected.
 */
package org.ralsadex.ttvs.connection;

public class ConnectionOptions {

    public ConnectionOptions(){

    }
}

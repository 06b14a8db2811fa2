package com.ralsadex.ttvs.common.api;

import org.ralsadex.ttvs.connection.ClientFactory;

/**
 * Names one remote API by the factory that builds its connection client.
 */
public class Api<O extends Api.ApiOptions> {

  /**
   * Options an ApiClient passes to the factory; NoOptions for APIs that take none.
   */
  public interface ApiOptions {
    final class NoOptions implements ApiOptions {
      private NoOptions() {
      }
    }
  }

  private final ClientFactory<O> clientFactory;

  public Api(ClientFactory<O> clientFactory) {
    this.clientFactory = clientFactory;
  }

  public ClientFactory<O> getClientFactory() {
    return clientFactory;
  }
}

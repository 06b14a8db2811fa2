package sdk.core.api.result;

/**
 * Why a connection client could not connect.
 */
public class ConnectionResult {

  private final String errorMessage;

  public ConnectionResult(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}

/*
 * Subclasses implement handleOption, which receives each result from onResult unchanged.
 */
package dashboard.ext;

public abstract class MessageOptionCallback extends IMessageOptionCallback.MessageOptionCallbackStub {
    @Override
    public void onResult(boolean result) {
        handleOption(result);
    }

    public abstract void handleOption(boolean result);
}

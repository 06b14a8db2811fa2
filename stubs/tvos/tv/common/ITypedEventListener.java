package tvos.tv.common;

/**
 * Stand-in for the TV platform's typed event listener (vendor tvos library).
 */
public interface ITypedEventListener {
    void onEvent(int eventType, int param0, int param1, int param2, int param3);
}

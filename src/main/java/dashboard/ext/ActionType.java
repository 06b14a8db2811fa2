/*
 * Four action kinds a call may carry; getValues gives the lowercase string sent to the service.
 */
package dashboard.ext;

public enum ActionType {
    ACTION_TYPE_ACTIVITY("activity"),
    ACTION_TYPE_SERVICE("service"),
    ACTION_TYPE_BROADCAST("broadcast"),
    ACTION_TYPE_VIEW("view");

    private final String values;

    ActionType(String _values){
        this.values = _values;
    }

    public String getValues(){
        return values;
    }

}

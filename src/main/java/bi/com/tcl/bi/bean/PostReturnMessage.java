/*
 * Holds a server reply: a return code and message plus three version strings, each read and
 * written only through its getter and setter pair. Nothing here parses or checks the values, so
 * each field stays null until its setter is called.
 */
package bi.com.tcl.bi.bean;

public class PostReturnMessage {

    private String returnCode;//请求返回状态码
    private String returnMessage;//请求返回消息

    private String version;//是否更新接口
    private String controlVersion;//是否更新控制接口
    private String pathVersion;//是否更新Path

    public String getControlVersion() {
        return controlVersion;
    }

    public String getPathVersion() {
        return pathVersion;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public String getVersion() {
        return version;
    }

    public void setControlVersion(String controlVersion) {
        this.controlVersion = controlVersion;
    }

    public void setPathVersion(String pathVersion) {
        this.pathVersion = pathVersion;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

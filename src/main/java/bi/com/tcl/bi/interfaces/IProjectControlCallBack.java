/*
 * Callback for receiving updated control configuration and for supplying a version code and
 * sub-project IDs.
 */
package bi.com.tcl.bi.interfaces;

import config.model.ConfigResponse;

import java.util.List;

public interface IProjectControlCallBack {

    void onControlInfoUpdate(ConfigResponse.ConfigData projectControlInfo);

    int getVersionCode();

    List<String> getSubProjectIds();
}

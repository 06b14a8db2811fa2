/*
 * Holds one stored event read back from JSON. Gson fills the private fields by reflection, so
 * there are no setters and each field name must equal its JSON key exactly; extra_map keeps its
 * underscore for that reason.
 */
package bi.com.tcl.bi.bean;

import java.util.List;

/**
 * One stored event as DataReport.mapToJson writes it, read back with Gson by OverseaReporter.
 */
public class SdkPostJsonBean {

  /**
   * A key that is absent from the JSON leaves its field null, so any getter here can return null.
   */
  private String userId;
  private String projectId;
  private String channel;
  private String packageNm;
  private String appNm;
  private String appVersionName;
  private String appVersionCode;
  private String type;
  /**
   * Null when the JSON has no extra_map array; an empty array gives an empty list instead.
   */
  private List<ExtraMapBean> extra_map;

  public String getUserId() {
    return userId;
  }

  public String getProjectId() {
    return projectId;
  }

  public String getChannel() {
    return channel;
  }

  public String getPackageNm() {
    return packageNm;
  }

  public String getAppNm() {
    return appNm;
  }

  public String getAppVersionName() {
    return appVersionName;
  }

  public String getAppVersionCode() {
    return appVersionCode;
  }

  public String getType() {
    return type;
  }

  public List<ExtraMapBean> getExtra_map() {
    return extra_map;
  }

  /** One {key, value} entry of extra_map. */
  public static class ExtraMapBean {
    /**
     * Filled from the entry's "key" and "value" members; either one stays null when that member is
     * absent.
     */
    private String key;
    private String value;

    public String getKey() {
      return key;
    }

    public String getValue() {
      return value;
    }
  }
}

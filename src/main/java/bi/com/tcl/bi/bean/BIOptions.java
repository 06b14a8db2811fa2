/*
 * Holds three process-wide option strings that BIInitializator fills and BaseDataInfo reads.
 */
package bi.com.tcl.bi.bean;

public class BIOptions {

    public static String channel_Name;
    public static String project_id;
    public static String user_id;
}

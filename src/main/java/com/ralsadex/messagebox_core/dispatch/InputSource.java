/*
 * Maps integer input-source indexes to named TV inputs by enum ordinal, so the declaration order
 * defines each index: 0 is NONE, 1 ATV, 2 DTV and 15 HDMI1. Reordering or inserting constants
 * changes which source an index means.
 */
package com.ralsadex.messagebox_core.dispatch;

public enum InputSource {
    SOURCE_TYPE_NONE("NONE"),
    SOURCE_TYPE_ATV("ATV"),
    SOURCE_TYPE_DTV("DTV"),
    SOURCE_TYPE_AV1("AV1"),
    SOURCE_TYPE_AV2("AV2"),
    SOURCE_TYPE_AV3("AV3"),
    SOURCE_TYPE_AV4("AV4"),
    SOURCE_TYPE_SV1("SV1"),
    SOURCE_TYPE_SV2("SV2"),
    SOURCE_TYPE_YPBPR1("YPBPR1"),
    SOURCE_TYPE_YPBPR2("YPBPR2"),
    SOURCE_TYPE_YPBPR3("YPBPR3"),
    SOURCE_TYPE_YPBPR4("YPBPR4"),
    SOURCE_TYPE_VGA1("VGA1"),
    SOURCE_TYPE_VGA2("VGA2"),
    SOURCE_TYPE_HDMI1("HDMI1"),
    SOURCE_TYPE_HDMI2("HDMI2"),
    SOURCE_TYPE_HDMI3("HDMI3"),
    SOURCE_TYPE_HDMI4("HDMI4"),
    SOURCE_TYPE_SCART1("SCART1"),
    SOURCE_TYPE_SCART2("SCART2"),
    SOURCE_TYPE_MEDIACODEC("MEDIACODEC"),
    SOURCE_TYPE_MAX("MAX"),;

    public final String name;

    private InputSource(String name){
        this.name = name;
    }

    public static InputSource getInputSource(int index){
        try {
            // Indexes outside 0 to 22, such as -1 or 23, throw and are caught, so they map to
            // SOURCE_TYPE_NONE.
            return InputSource.values()[index];
        } catch (Exception e){

        }
        return SOURCE_TYPE_NONE;
    }

    public static String getName(int index){
        // An out-of-range index therefore gives "NONE".
        return getInputSource(index).name;
    }
}

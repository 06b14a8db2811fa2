/*
 * Turns integer font indices from view attributes into family names, and maps a family to its
 * medium-weight counterpart for focus highlighting.
 */
package com.ralsadex.uicompat;

import android.graphics.Typeface;

class TypefaceLoader {

    static Typeface getTypeface(int index) {
        return Typeface.create(familyForIndex(index), Typeface.NORMAL);
    }

    /**
     * Matching is by prefix, so any NotoSansCJKsc weight, such as "NotoSansCJKsc-Light-Bold",
     * becomes "NotoSansCJKsc-Medium". "NotoSansHans" names, "sans-serif" and
     * "SourceHanSerifCN-Heavy" come back unchanged, which BoldOnFocusHelper treats as no switch.
     */
    static String toMediumFamily(String baseFamily) {
        if (baseFamily.startsWith("NotoSansCJKsc")) {
            return "NotoSansCJKsc-Medium";
        }
        if (baseFamily.startsWith("Roboto")) {
            return "Roboto-Medium";
        }
        return baseFamily;
    }

    /**
     * Indices 1 to 15 pick named families; 0, negatives and anything above 15 give
     * "NotoSansCJKsc-Light". Example: index 12 gives "Roboto-Bold", whose medium counterpart is
     * "Roboto-Medium".
     */
    static String familyForIndex(int index) {
        String fontFamily;
        switch (index) {
            case 1:
                fontFamily = "NotoSansCJKsc-Medium";
                break;
            case 2:
                fontFamily = "NotoSansCJKsc-Thin";
                break;
            case 3:
                fontFamily = "NotoSansCJKsc-Light-Bold";
                break;
            case 4:
                fontFamily = "NotoSansCJKsc-Medium-Bold";
                break;
            case 5:
                fontFamily = "NotoSansCJKsc-DemiLight";
                break;
            case 6:
                fontFamily = "NotoSansCJKsc-Thin-Bold";
                break;
            case 7:
                fontFamily = "NotoSansHans-Black";
                break;
            case 8:
                fontFamily = "NotoSansHans-Light";
                break;
            case 9:
                fontFamily = "NotoSansCJKsc-Regular";
                break;
            case 10:
                fontFamily = "Roboto-Medium";
                break;
            case 11:
                fontFamily = "Roboto-Regular";
                break;
            case 12:
                fontFamily = "Roboto-Bold";
                break;
            case 13:
                fontFamily = "Roboto-Light";
                break;
            case 14:
                fontFamily = "sans-serif";
                break;
            case 15:
                fontFamily = "SourceHanSerifCN-Heavy";
                break;
            default:
                fontFamily = "NotoSansCJKsc-Light";
        }
        return fontFamily;
    }
}

/*
 * Converts parental-control ratings between string labels and integer levels for about a dozen
 * regional rating systems. getRatingValue reads a TContentRating's system and main label and sends
 * it to a per-system string-to-int helper. The public getBlockedRatings works the other way: it
 * parses a numeric block setting and hands it to a private overload. That overload picks a
 * per-system int-to-string helper and wraps the label in a TContentRating with domain "tvos.tv".
 * All members are static and share no mutable state. The only runtime-initialised field is the log
 * tag.
 */
package com.ralsadex.dtv.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds static conversion helpers only, so nothing is instantiated and calls need no set-up or
 * order.
 */
public class TRatingUtils
{
    /**
     * Log tag for every debug message here, assigned once in the static initializer below.
     */
    private static final String TAG;
    /**
     * US_MV levels 0 to 5 match the cases of usMVRatingLevelInt2String; level 6 has no label, and
     * the range check nAge < 6 in getBlockedRatings keeps it out.
     */
    private static final int US_MV_G = 0;
    private static final int US_MV_PG = 1;
    private static final int US_MV_PG13 = 2;
    private static final int US_MV_R = 3;
    private static final int US_MV_NC17 = 4;
    private static final int US_MV_X = 5;
    private static final int US_MV_OFF = 6;
    /**
     * CA_TV_EN levels 0 to 6 match caTVENRatingLevelInt2String; the OFF level 7 is excluded by the
     * nAge < 7 check.
     */
    private static final int CA_TV_EN_EXEMPT = 0;
    private static final int CA_TV_EN_C = 1;
    private static final int CA_TV_EN_C8 = 2;
    private static final int CA_TV_EN_G = 3;
    private static final int CA_TV_EN_PG = 4;
    private static final int CA_TV_EN_14 = 5;
    private static final int CA_TV_EN_18 = 6;
    private static final int CA_TV_EN_OFF = 7;
    /**
     * CA_TV_FR levels 0 to 5 match caTVFRRatingLevelInt2String; the OFF level 6 is excluded by the
     * nAge < 6 check.
     */
    private static final int CA_TV_FR_E = 0;
    private static final int CA_TV_FR_G = 1;
    private static final int CA_TV_FR_8 = 2;
    private static final int CA_TV_FR_13 = 3;
    private static final int CA_TV_FR_16 = 4;
    private static final int CA_TV_FR_18 = 5;
    private static final int CA_TV_FR_OFF = 6;
    /**
     * Brazilian age levels skip 1, so both BR converters have no label for it. A setting whose age
     * nibble is 1 therefore produces an empty block list.
     */
    private static final int INT_BR_TV_L = 0;
    private static final int INT_BR_TV_10 = 2;
    private static final int INT_BR_TV_12 = 3;
    private static final int INT_BR_TV_14 = 4;
    private static final int INT_BR_TV_16 = 5;
    private static final int INT_BR_TV_18 = 6;
    /**
     * DVB ages 3 to 21; DVBRatingObjectToInt maps the DVB_ALL label to 3 and any unrecognised
     * label to 0, the NONE level.
     */
    private static final int DVB_AGE_NONE = 0;
    private static final int DVB_AGE_3 = 3;
    private static final int DVB_AGE_4 = 4;
    private static final int DVB_AGE_5 = 5;
    private static final int DVB_AGE_6 = 6;
    private static final int DVB_AGE_7 = 7;
    private static final int DVB_AGE_8 = 8;
    private static final int DVB_AGE_9 = 9;
    private static final int DVB_AGE_10 = 10;
    private static final int DVB_AGE_11 = 11;
    private static final int DVB_AGE_12 = 12;
    private static final int DVB_AGE_13 = 13;
    private static final int DVB_AGE_14 = 14;
    private static final int DVB_AGE_15 = 15;
    private static final int DVB_AGE_16 = 16;
    private static final int DVB_AGE_17 = 17;
    private static final int DVB_AGE_18 = 18;
    private static final int DVB_AGE_19 = 19;
    private static final int DVB_AGE_20 = 20;
    private static final int DVB_AGE_21 = 21;
    /**
     * French DVB ages 4 to 18, the same numbers that FR_DVBRatingObjectToInt returns for labels
     * "FR_DVB_4" to "FR_DVB_18".
     */
    private static final int FR_DVB_AGE_NONE = 0;
    private static final int FR_DVB_AGE_4 = 4;
    private static final int FR_DVB_AGE_5 = 5;
    private static final int FR_DVB_AGE_6 = 6;
    private static final int FR_DVB_AGE_7 = 7;
    private static final int FR_DVB_AGE_8 = 8;
    private static final int FR_DVB_AGE_9 = 9;
    private static final int FR_DVB_AGE_10 = 10;
    private static final int FR_DVB_AGE_11 = 11;
    private static final int FR_DVB_AGE_12 = 12;
    private static final int FR_DVB_AGE_13 = 13;
    private static final int FR_DVB_AGE_14 = 14;
    private static final int FR_DVB_AGE_15 = 15;
    private static final int FR_DVB_AGE_16 = 16;
    private static final int FR_DVB_AGE_17 = 17;
    private static final int FR_DVB_AGE_18 = 18;
    /**
     * ISDB ages 4 to 20, the same numbers ISDBRatingObjectToInt returns for labels "ISDB_4" to
     * "ISDB_20".
     */
    private static final int ISDB_AGE_NONE = 0;
    private static final int ISDB_AGE_4 = 4;
    private static final int ISDB_AGE_5 = 5;
    private static final int ISDB_AGE_6 = 6;
    private static final int ISDB_AGE_7 = 7;
    private static final int ISDB_AGE_8 = 8;
    private static final int ISDB_AGE_9 = 9;
    private static final int ISDB_AGE_10 = 10;
    private static final int ISDB_AGE_11 = 11;
    private static final int ISDB_AGE_12 = 12;
    private static final int ISDB_AGE_13 = 13;
    private static final int ISDB_AGE_14 = 14;
    private static final int ISDB_AGE_15 = 15;
    private static final int ISDB_AGE_16 = 16;
    private static final int ISDB_AGE_17 = 17;
    private static final int ISDB_AGE_18 = 18;
    private static final int ISDB_AGE_19 = 19;
    private static final int ISDB_AGE_20 = 20;
    /**
     * Australian levels are sparse (3, 9, 11 and so on up to 19). auRatingLevelInt2String also
     * accepts the numbers in between and maps each to the label at or below it.
     */
    private static final int LEVEL_AU_TV_ALL = 3;
    private static final int LEVEL_AU_TV_G = 9;
    private static final int LEVEL_AU_TV_PG = 11;
    private static final int LEVEL_AU_TV_M = 13;
    private static final int LEVEL_AU_TV_MA = 15;
    private static final int LEVEL_AU_TV_AV = 17;
    private static final int LEVEL_AU_TV_R = 18;
    private static final int LEVEL_AU_TV_NONE = 19;
    /**
     * PG and PGR share 10, and M and OA share 12. nzRatingLevelInt2String therefore yields one
     * label per level, "NZ_TV_PG" and "NZ_TV_M".
     */
    private static final int LEVEL_NZ_BLOCK_NONE = 0;
    private static final int LEVEL_NZ_BLOCK_ALL = 3;
    private static final int LEVEL_NZ_BLOCK_G = 4;
    private static final int LEVEL_NZ_BLOCK_PG = 10;
    private static final int LEVEL_NZ_BLOCK_PGR = 10;
    private static final int LEVEL_NZ_BLOCK_M = 12;
    private static final int LEVEL_NZ_BLOCK_OA = 12;
    private static final int LEVEL_NZ_BLOCK_16 = 16;
    private static final int LEVEL_NZ_BLOCK_18 = 17;
    /**
     * NONE is 22, one above R21, and it is what sgRatingLevelString2Int returns for any label it
     * does not recognise.
     */
    private static final int LEVEL_SG_BLOCK_NONE = 22;
    private static final int LEVEL_SG_BLOCK_G = 4;
    private static final int LEVEL_SG_BLOCK_PG = 7;
    private static final int LEVEL_SG_BLOCK_PG13 = 13;
    private static final int LEVEL_SG_BLOCK_NC16 = 16;
    private static final int LEVEL_SG_BLOCK_M18 = 18;
    private static final int LEVEL_SG_BLOCK_R21 = 21;
    
    static {
        // getSimpleName yields the bare class name, without the package, for use as the tag.
        TAG = TRatingUtils.class.getSimpleName();
    }
    
    /**
     * Returns -1 for a null rating and for an unsupported system. Otherwise it returns whatever
     * the matching helper gives. Unmatched labels come back as 0 for DVB, ISDB, FR_DVB, ES_DVB and
     * NZ_TV, 19 for AU_TV, 22 for SG_TV and -1 for BR_TV. For example, system "DVB" with main
     * rating "DVB_12" gives 12.
     */
    public static int getRatingValue(final TContentRating rating) {
        int ratingValue = -1;
        if (rating == null) {
            return -1;
        }
        // mainRating is passed directly only to the AU, NZ and SG helpers. The other helpers take
        // the whole rating and read the main rating again themselves.
        final String ratingSystem = rating.getRatingSystem();
        final String mainRating = rating.getMainRating();
        // System names are matched by exact, case-sensitive equals, and the first matching branch
        // decides the value.
        if (ratingSystem.equals("DVB")) {
            ratingValue = DVBRatingObjectToInt(rating);
        }
        else if (ratingSystem.equals("ISDB")) {
            ratingValue = ISDBRatingObjectToInt(rating);
        }
        else if (ratingSystem.equals("FR_DVB")) {
            ratingValue = FR_DVBRatingObjectToInt(rating);
        }
        else if (ratingSystem.equals("AU_TV")) {
            ratingValue = auRatingLevelString2Int(mainRating);
        }
        else if (ratingSystem.equals("NZ_TV")) {
            ratingValue = nzRatingLevelString2Int(mainRating);
        }
        else if (ratingSystem.equals("SG_TV")) {
            ratingValue = sgRatingLevelString2Int(mainRating);
        }
        else if (ratingSystem.equals("ES_DVB")) {
            ratingValue = ESDVBRatingObjectToInt(rating);
        }
        else if (ratingSystem.equals("BR_TV")) {
            ratingValue = BRAgeRatingObjectToInt(rating);
        }
        else {
            Log.d(TRatingUtils.TAG, "not support rating system.");
        }
        // Logged on every non-null call, including unsupported systems, so the returned value can
        // be traced against the rating's toString output.
        Log.d(TRatingUtils.TAG, "contentRating: " + rating.toString() + ", ratingValue: " + ratingValue);
        return ratingValue;
    }
    
    /**
     * Maps "DVB_4" to "DVB_21" to 4 to 21 and "DVB_ALL" to 3. Any other label, including null
     * (equals is called on the literal), leaves 0. For example "DVB_17" gives 17.
     * DVBRatingIntToString emits "DVB_ALL" for levels 0 to 3, so those read back as 3.
     */
    private static int DVBRatingObjectToInt(final TContentRating rating) {
        int ret = 0;
        final String mainRating = rating.getMainRating();
        if ("DVB_4".equals(mainRating)) {
            ret = 4;
        }
        else if ("DVB_5".equals(mainRating)) {
            ret = 5;
        }
        else if ("DVB_6".equals(mainRating)) {
            ret = 6;
        }
        else if ("DVB_7".equals(mainRating)) {
            ret = 7;
        }
        else if ("DVB_8".equals(mainRating)) {
            ret = 8;
        }
        else if ("DVB_9".equals(mainRating)) {
            ret = 9;
        }
        else if ("DVB_10".equals(mainRating)) {
            ret = 10;
        }
        else if ("DVB_11".equals(mainRating)) {
            ret = 11;
        }
        else if ("DVB_12".equals(mainRating)) {
            ret = 12;
        }
        else if ("DVB_13".equals(mainRating)) {
            ret = 13;
        }
        else if ("DVB_14".equals(mainRating)) {
            ret = 14;
        }
        else if ("DVB_15".equals(mainRating)) {
            ret = 15;
        }
        else if ("DVB_16".equals(mainRating)) {
            ret = 16;
        }
        else if ("DVB_17".equals(mainRating)) {
            ret = 17;
        }
        else if ("DVB_18".equals(mainRating)) {
            ret = 18;
        }
        else if ("DVB_19".equals(mainRating)) {
            ret = 19;
        }
        else if ("DVB_20".equals(mainRating)) {
            ret = 20;
        }
        else if ("DVB_21".equals(mainRating)) {
            ret = 21;
        }
        else if ("DVB_ALL".equals(mainRating)) {
            // DVB_ALL becomes 3, one below the lowest numbered label, so it counts as the least
            // restrictive DVB age.
            Log.d(TRatingUtils.TAG, "in DVBRatingObjectToInt(), DVB_ALL to age 3");
            ret = 3;
        }
        return ret;
    }
    
    /**
     * Maps "ISDB_4" to "ISDB_20" to 4 to 20; anything else, including null, gives 0. The plain
     * "ISDB" label that ISDBRatingIntToString emits for low levels lands in the else branch and
     * reads as 0.
     */
    private static int ISDBRatingObjectToInt(final TContentRating rating) {
        int ret = 0;
        final String mainRating = rating.getMainRating();
        if ("ISDB_4".equals(mainRating)) {
            ret = 4;
        }
        else if ("ISDB_5".equals(mainRating)) {
            ret = 5;
        }
        else if ("ISDB_6".equals(mainRating)) {
            ret = 6;
        }
        else if ("ISDB_7".equals(mainRating)) {
            ret = 7;
        }
        else if ("ISDB_8".equals(mainRating)) {
            ret = 8;
        }
        else if ("ISDB_9".equals(mainRating)) {
            ret = 9;
        }
        else if ("ISDB_10".equals(mainRating)) {
            ret = 10;
        }
        else if ("ISDB_11".equals(mainRating)) {
            ret = 11;
        }
        else if ("ISDB_12".equals(mainRating)) {
            ret = 12;
        }
        else if ("ISDB_13".equals(mainRating)) {
            ret = 13;
        }
        else if ("ISDB_14".equals(mainRating)) {
            ret = 14;
        }
        else if ("ISDB_15".equals(mainRating)) {
            ret = 15;
        }
        else if ("ISDB_16".equals(mainRating)) {
            ret = 16;
        }
        else if ("ISDB_17".equals(mainRating)) {
            ret = 17;
        }
        else if ("ISDB_18".equals(mainRating)) {
            ret = 18;
        }
        else if ("ISDB_19".equals(mainRating)) {
            ret = 19;
        }
        else if ("ISDB_20".equals(mainRating)) {
            ret = 20;
        }
        else {
            ret = 0;
        }
        return ret;
    }
    
    /**
     * Only labels carrying the "FR_DVB_" prefix with ages 4 to 18 match; everything else gives 0.
     * The "DVB_ALL" label that getBlockedRatings builds for FR_DVB levels 0 to 3 therefore reads
     * back here as 0.
     */
    private static int FR_DVBRatingObjectToInt(final TContentRating rating) {
        int ret = 0;
        final String mainRating = rating.getMainRating();
        if ("FR_DVB_4".equals(mainRating)) {
            ret = 4;
        }
        else if ("FR_DVB_5".equals(mainRating)) {
            ret = 5;
        }
        else if ("FR_DVB_6".equals(mainRating)) {
            ret = 6;
        }
        else if ("FR_DVB_7".equals(mainRating)) {
            ret = 7;
        }
        else if ("FR_DVB_8".equals(mainRating)) {
            ret = 8;
        }
        else if ("FR_DVB_9".equals(mainRating)) {
            ret = 9;
        }
        else if ("FR_DVB_10".equals(mainRating)) {
            ret = 10;
        }
        else if ("FR_DVB_11".equals(mainRating)) {
            ret = 11;
        }
        else if ("FR_DVB_12".equals(mainRating)) {
            ret = 12;
        }
        else if ("FR_DVB_13".equals(mainRating)) {
            ret = 13;
        }
        else if ("FR_DVB_14".equals(mainRating)) {
            ret = 14;
        }
        else if ("FR_DVB_15".equals(mainRating)) {
            ret = 15;
        }
        else if ("FR_DVB_16".equals(mainRating)) {
            ret = 16;
        }
        else if ("FR_DVB_17".equals(mainRating)) {
            ret = 17;
        }
        else if ("FR_DVB_18".equals(mainRating)) {
            ret = 18;
        }
        else {
            ret = 0;
        }
        return ret;
    }
    
    /**
     * Maps "ES_DVB_4" to "ES_DVB_18" to their ages and "ES_DVB_X" to 19; anything else gives 0.
     * The "ES_DVB_ALL" label that ESDVBRatingIntToString emits for level 0 falls into the else
     * branch, so level 0 round-trips as 0.
     */
    private static int ESDVBRatingObjectToInt(final TContentRating rating) {
        int ret = 0;
        final String mainRating = rating.getMainRating();
        if ("ES_DVB_4".equals(mainRating)) {
            ret = 4;
        }
        else if ("ES_DVB_5".equals(mainRating)) {
            ret = 5;
        }
        else if ("ES_DVB_6".equals(mainRating)) {
            ret = 6;
        }
        else if ("ES_DVB_7".equals(mainRating)) {
            ret = 7;
        }
        else if ("ES_DVB_8".equals(mainRating)) {
            ret = 8;
        }
        else if ("ES_DVB_9".equals(mainRating)) {
            ret = 9;
        }
        else if ("ES_DVB_10".equals(mainRating)) {
            ret = 10;
        }
        else if ("ES_DVB_11".equals(mainRating)) {
            ret = 11;
        }
        else if ("ES_DVB_12".equals(mainRating)) {
            ret = 12;
        }
        else if ("ES_DVB_13".equals(mainRating)) {
            ret = 13;
        }
        else if ("ES_DVB_14".equals(mainRating)) {
            ret = 14;
        }
        else if ("ES_DVB_15".equals(mainRating)) {
            ret = 15;
        }
        else if ("ES_DVB_16".equals(mainRating)) {
            ret = 16;
        }
        else if ("ES_DVB_17".equals(mainRating)) {
            ret = 17;
        }
        else if ("ES_DVB_18".equals(mainRating)) {
            ret = 18;
        }
        else if ("ES_DVB_X".equals(mainRating)) {
            ret = 19;
        }
        else {
            ret = 0;
        }
        return ret;
    }
    
    /**
     * Maps the six Brazilian age labels to levels 0 and 2 to 6, for example "BR_TV_14" to 4. An
     * unknown or null label gives -1, which getRatingValue returns unchanged, the same value it
     * uses for an unsupported system.
     */
    private static int BRAgeRatingObjectToInt(final TContentRating rating) {
        int ret = 0;
        final String mainRating = rating.getMainRating();
        if (mainRating != null) {
            if ("BR_TV_L".equals(mainRating)) {
                ret = 0;
            }
            else if ("BR_TV_10".equals(mainRating)) {
                ret = 2;
            }
            else if ("BR_TV_12".equals(mainRating)) {
                ret = 3;
            }
            else if ("BR_TV_14".equals(mainRating)) {
                ret = 4;
            }
            else if ("BR_TV_16".equals(mainRating)) {
                ret = 5;
            }
            else if ("BR_TV_18".equals(mainRating)) {
                ret = 6;
            }
            else {
                ret = -1;
            }
        }
        else {
            ret = -1;
        }
        return ret;
    }
    
    /**
     * Reduces Brazilian content sub-ratings to one number. "BR_TV_N" alone decides 0. Otherwise D
     * counts 1, V counts 2 and S counts 4, and the result is their sum, so [BR_TV_S, BR_TV_V]
     * gives 6. A null list, or one with none of the four labels, gives -1. Unknown entries and
     * duplicates are ignored.
     */
    private static int BRContentRatingObjectToInt(final TContentRating rating) {
        boolean tv_v = false;
        boolean tv_s = false;
        boolean tv_d = false;
        boolean tv_n = false;
        final List<String> ratings = rating.getSubRatings();
        if (ratings != null) {
            // Only presence matters, so the order of sub-ratings and how often a label appears do
            // not change the result.
            for (int i = 0; i < ratings.size(); ++i) {
                final String str = ratings.get(i);
                if ("BR_TV_D".equals(str)) {
                    tv_d = true;
                }
                else if ("BR_TV_V".equals(str)) {
                    tv_v = true;
                }
                else if ("BR_TV_S".equals(str)) {
                    tv_s = true;
                }
                else if ("BR_TV_N".equals(str)) {
                    tv_n = true;
                }
            }
        }
        int ret = -1;
        // BR_TV_N overrides any other flag in the same list, so [BR_TV_N, BR_TV_D] still gives 0.
        if (tv_n) {
            ret = 0;
        }
        else if (tv_d) {
            if (tv_s) {
                if (tv_v) {
                    ret = 7;
                }
                else {
                    ret = 5;
                }
            }
            else if (tv_v) {
                ret = 3;
            }
            else {
                ret = 1;
            }
        }
        else if (tv_v) {
            if (tv_s) {
                ret = 6;
            }
            else {
                ret = 2;
            }
        }
        else if (tv_s) {
            ret = 4;
        }
        return ret;
    }
    
    /**
     * Unmatched labels keep the default 19, the AU_TV_NONE level. For example "AU_TV_M" gives 13
     * and "AU_TV_ALL" gives 3.
     */
    private static int auRatingLevelString2Int(final String ratingLevel) {
        int ret = 19;
        // A null main rating keeps the default.
        if (ratingLevel == null) {
            return ret;
        }
        if (ratingLevel.equals("AU_TV_G")) {
            ret = 9;
        }
        else if (ratingLevel.equals("AU_TV_PG")) {
            ret = 11;
        }
        else if (ratingLevel.equals("AU_TV_M")) {
            ret = 13;
        }
        else if (ratingLevel.equals("AU_TV_MA")) {
            ret = 15;
        }
        else if (ratingLevel.equals("AU_TV_AV")) {
            ret = 17;
        }
        else if (ratingLevel.equals("AU_TV_R")) {
            ret = 18;
        }
        else if (ratingLevel.equals("AU_TV_ALL")) {
            ret = 3;
        }
        else if (ratingLevel.equals("AU_TV_NONE")) {
            ret = 19;
        }
        return ret;
    }
    
    /**
     * Unmatched or null labels give 0, the NZ NONE level. For example "NZ_TV_18" gives 17, not 18,
     * following the LEVEL_NZ_BLOCK_18 constant.
     */
    private static int nzRatingLevelString2Int(final String ratingLevel) {
        int ret = 0;
        if ("NZ_TV_ALL".equals(ratingLevel)) {
            ret = 3;
        }
        else if ("NZ_TV_G".equals(ratingLevel)) {
            ret = 4;
        }
        else if ("NZ_TV_PG".equals(ratingLevel)) {
            ret = 10;
        }
        else if ("NZ_TV_M".equals(ratingLevel)) {
            ret = 12;
        }
        else if ("NZ_TV_16".equals(ratingLevel)) {
            ret = 16;
        }
        else if ("NZ_TV_18".equals(ratingLevel)) {
            ret = 17;
        }
        return ret;
    }
    
    /**
     * Unmatched or null labels, including "SG_TV_NONE" from sgRatingLevelInt2String, give 22. For
     * example "SG_TV_NC16" gives 16.
     */
    private static int sgRatingLevelString2Int(final String ratingLevel) {
        int ret = 0;
        if ("SG_TV_G".equals(ratingLevel)) {
            ret = 4;
        }
        else if ("SG_TV_PG".equals(ratingLevel)) {
            ret = 7;
        }
        else if ("SG_TV_PG13".equals(ratingLevel)) {
            ret = 13;
        }
        else if ("SG_TV_NC16".equals(ratingLevel)) {
            ret = 16;
        }
        else if ("SG_TV_M18".equals(ratingLevel)) {
            ret = 18;
        }
        else if ("SG_TV_R21".equals(ratingLevel)) {
            ret = 21;
        }
        else {
            ret = 22;
        }
        return ret;
    }
    
    /**
     * Returns null when either argument is null or when a non-US_TV setting is not a decimal
     * integer. An unsupported system gives an empty list from the private overload, and a
     * supported one gives a one-element list. For example ("AU_TV", "13") yields one rating with
     * main label "AU_TV_M".
     */
    public static List<TContentRating> getBlockedRatings(final String ratingName, final String blockInfo) {
        List<TContentRating> ratings = null;
        if (blockInfo == null || ratingName == null) {
            Log.d(TRatingUtils.TAG, "getBlockedRatings() faild");
            return null;
        }
        if (ratingName != null) {
            // US_TV settings are not parsed: blockInfo becomes the main rating label exactly as
            // given, with no sub-ratings.
            if (ratingName.equals("US_TV")) {
                ratings = new ArrayList<TContentRating>();
                ratings.add(TContentRating.createRating("tvos.tv", ratingName, blockInfo, null));
            }
            else {
                try {
                    // Integer.parseInt throws NumberFormatException for empty, non-numeric or
                    // out-of-range text. The catch below logs it and leaves ratings null, so
                    // callers must handle a null result.
                    final int nInfo = Integer.parseInt(blockInfo);
                    // Worked example: blockInfo "37" is 0x25, so the age level is 5 ("BR_TV_16")
                    // and the content mask is 2 (["BR_TV_V"]). Bits above the second nibble are
                    // dropped.
                    if (ratingName.equals("BR_TV")) {
                        // low nibble holds the age level, the next nibble the content mask
                        ratings = getBlockedRatings(ratingName, 0xF & nInfo, 0xF & (nInfo >> 4), null);
                    }
                    else {
                        // Only the BR_TV branch of the overload reads the content argument, so -1
                        // here has no effect.
                        ratings = getBlockedRatings(ratingName, nInfo, -1, null);
                    }
                }
                catch (Exception e) {
                    Log.d(TRatingUtils.TAG, "getBlockedRatings() faild:" + e.toString());
                }
            }
        }
        return ratings;
    }
    
    /**
     * Builds a list with at most one rating whose system is ratingName and domain "tvos.tv". The
     * list is never null: an unknown system or a level with no label leaves it empty. The trailing
     * file argument only appears in the log line.
     */
    private static List<TContentRating> getBlockedRatings(final String ratingName, final int nAge, final int nConetent, final String MV_ratingFile) {
        final List<TContentRating> ratings = new ArrayList<TContentRating>();
        Log.d(TRatingUtils.TAG, "getBlockedRatings()");
        if (ratingName.equals("US_MV")) {
            // The range 0 to 5 equals the switch cases of usMVRatingLevelInt2String, so the label
            // passed on is never null here.
            if (nAge >= 0 && nAge < 6) {
                ratings.add(TContentRating.createRating("tvos.tv", ratingName, usMVRatingLevelInt2String(nAge), null));
            }
        }
        else if (ratingName.equals("CA_TV_EN")) {
            // The range 0 to 6 equals the cases of caTVENRatingLevelInt2String, so each accepted
            // level has a label.
            if (nAge >= 0 && nAge < 7) {
                ratings.add(TContentRating.createRating("tvos.tv", ratingName, caTVENRatingLevelInt2String(nAge), null));
            }
        }
        else if (ratingName.equals("CA_TV_FR")) {
            // The range 0 to 5 equals the cases of caTVFRRatingLevelInt2String.
            if (nAge >= 0 && nAge < 6) {
                ratings.add(TContentRating.createRating("tvos.tv", ratingName, caTVFRRatingLevelInt2String(nAge), null));
            }
        }
        else if (ratingName.equals("ES_DVB")) {
            // Levels 0 and 4 to 19 have labels; any other level, such as 2, returns null and adds
            // nothing.
            final String blockInfo = ESDVBRatingIntToString(nAge);
            if (blockInfo != null) {
                ratings.add(TContentRating.createRating("tvos.tv", ratingName, blockInfo, null));
            }
        }
        else if (ratingName.equals("BR_TV")) {
            // The age nibble decides whether a rating is added. The content nibble only fills
            // sub-ratings, and masks 8 to 15 yield an empty sub-rating list rather than null.
            final String blockInfo = BRAgeRatingIntToString(nAge);
            if (blockInfo != null) {
                final List<String> subRatings = BRContentRatingIntToString(nConetent);
                ratings.add(TContentRating.createRating("tvos.tv", ratingName, blockInfo, subRatings));
            }
        }
        else if (ratingName.equals("AU_TV")) {
            // Levels 3 to 19 have labels; below 3 or above 19 returns null and adds nothing. For
            // example 10 gives "AU_TV_G", the same as 9.
            final String blockInfo = auRatingLevelInt2String(nAge);
            if (blockInfo != null) {
                ratings.add(TContentRating.createRating("tvos.tv", ratingName, blockInfo, null));
            }
        }
        else if (ratingName.equals("NZ_TV")) {
            // Levels 3 to 18 have labels; 0 to 2 or above 18 adds nothing. For example 5 gives
            // "NZ_TV_G".
            final String blockInfo = nzRatingLevelInt2String(nAge);
            if (blockInfo != null) {
                ratings.add(TContentRating.createRating("tvos.tv", ratingName, blockInfo, null));
            }
        }
        else if (ratingName.equals("SG_TV")) {
            // sgRatingLevelInt2String falls back to "SG_TV_NONE" instead of null, so this branch
            // always adds one rating. Level 0 gives "SG_TV_NONE".
            final String blockInfo = sgRatingLevelInt2String(nAge);
            if (blockInfo != null) {
                ratings.add(TContentRating.createRating("tvos.tv", ratingName, blockInfo, null));
            }
        }
        else if (ratingName.equals("FR_DVB")) {
            // Levels 4 to 18 carry the "FR_DVB_" prefix, matching FR_DVBRatingObjectToInt.
            // Levels 0 to 3 give "DVB_ALL".
            if (nAge >= 0 && nAge <= 18) {
                // For example 12 gives "FR_DVB_12", which FR_DVBRatingObjectToInt reads back as
                // 12. Levels above 18 fail the range check and add nothing.
                ratings.add(TContentRating.createRating("tvos.tv", ratingName, (nAge >= 4) ? ("FR_DVB_" + nAge) : DVBRatingIntToString(nAge), null));
            }
        }
        else if (ratingName.equals("ISDB")) {
            // Levels 0 to 3 pass the range check but get the plain "ISDB" label, which
            // ISDBRatingObjectToInt reads back as 0.
            if (nAge >= 0 && nAge <= 20) {
                ratings.add(TContentRating.createRating("tvos.tv", ratingName, ISDBRatingIntToString(nAge), null));
            }
        }
        else if (ratingName.equals("DVB") && nAge >= 0 && nAge <= 21) {
            ratings.add(TContentRating.createRating("tvos.tv", ratingName, DVBRatingIntToString(nAge), null));
        }
        // Logs each entry with all inputs, which gives one line per added rating and none when the
        // list is empty.
        for (int i = 0; i < ratings.size(); ++i) {
            Log.d(TRatingUtils.TAG, "in getBlockedRatings(" + ratingName + "," + nAge + "," + nConetent + "," + MV_ratingFile + "),ret[" + i + "]=" + ratings.get(i));
        }
        return ratings;
    }
    
    /**
     * Inverse of the US_MV level constants; any level outside 0 to 5 gives null, so callers
     * range-check first.
     */
    private static String usMVRatingLevelInt2String(final int nLevel) {
        String ret = null;
        switch (nLevel) {
            case 0: {
                ret = "US_MV_G";
                break;
            }
            case 1: {
                ret = "US_MV_PG";
                break;
            }
            case 2: {
                ret = "US_MV_PG13";
                break;
            }
            case 3: {
                ret = "US_MV_R";
                break;
            }
            case 4: {
                ret = "US_MV_NC17";
                break;
            }
            case 5: {
                ret = "US_MV_X";
                break;
            }
            default: {
                ret = null;
                break;
            }
        }
        return ret;
    }
    
    /**
     * Inverse of the CA_TV_EN constants for levels 0 to 6; the OFF level 7 and anything else give
     * null.
     */
    private static String caTVENRatingLevelInt2String(final int nLevel) {
        String ret = null;
        switch (nLevel) {
            case 0: {
                ret = "CA_TV_EN_EXEMPT";
                break;
            }
            case 1: {
                ret = "CA_TV_EN_C";
                break;
            }
            case 2: {
                ret = "CA_TV_EN_C8";
                break;
            }
            case 3: {
                ret = "CA_TV_EN_G";
                break;
            }
            case 4: {
                ret = "CA_TV_EN_PG";
                break;
            }
            case 5: {
                ret = "CA_TV_EN_14";
                break;
            }
            case 6: {
                ret = "CA_TV_EN_18";
                break;
            }
            default: {
                ret = null;
                break;
            }
        }
        return ret;
    }
    
    /**
     * Inverse of the CA_TV_FR constants for levels 0 to 5; the OFF level 6 and anything else give
     * null.
     */
    private static String caTVFRRatingLevelInt2String(final int nLevel) {
        String ret = null;
        switch (nLevel) {
            case 0: {
                ret = "CA_TV_FR_E";
                break;
            }
            case 1: {
                ret = "CA_TV_FR_G";
                break;
            }
            case 2: {
                ret = "CA_TV_FR_8";
                break;
            }
            case 3: {
                ret = "CA_TV_FR_13";
                break;
            }
            case 4: {
                ret = "CA_TV_FR_16";
                break;
            }
            case 5: {
                ret = "CA_TV_FR_18";
                break;
            }
            default: {
                ret = null;
                break;
            }
        }
        return ret;
    }
    
    /**
     * Gives "ES_DVB_n" for 4 to 18, "ES_DVB_X" for 19 and "ES_DVB_ALL" for 0. Levels 1 to 3,
     * negatives and anything above 19 give null, which makes getBlockedRatings add nothing.
     */
    private static String ESDVBRatingIntToString(final int nLevel) {
        String ret = null;
        if (nLevel == 4) {
            ret = "ES_DVB_4";
        }
        else if (nLevel == 5) {
            ret = "ES_DVB_5";
        }
        else if (nLevel == 6) {
            ret = "ES_DVB_6";
        }
        else if (nLevel == 7) {
            ret = "ES_DVB_7";
        }
        else if (nLevel == 8) {
            ret = "ES_DVB_8";
        }
        else if (nLevel == 9) {
            ret = "ES_DVB_9";
        }
        else if (nLevel == 10) {
            ret = "ES_DVB_10";
        }
        else if (nLevel == 11) {
            ret = "ES_DVB_11";
        }
        else if (nLevel == 12) {
            ret = "ES_DVB_12";
        }
        else if (nLevel == 13) {
            ret = "ES_DVB_13";
        }
        else if (nLevel == 14) {
            ret = "ES_DVB_14";
        }
        else if (nLevel == 15) {
            ret = "ES_DVB_15";
        }
        else if (nLevel == 16) {
            ret = "ES_DVB_16";
        }
        else if (nLevel == 17) {
            ret = "ES_DVB_17";
        }
        else if (nLevel == 18) {
            ret = "ES_DVB_18";
        }
        else if (nLevel == 0) {
            ret = "ES_DVB_ALL";
        }
        else if (nLevel == 19) {
            ret = "ES_DVB_X";
        }
        return ret;
    }
    
    /**
     * Inverse of BRAgeRatingObjectToInt: level 1, negatives and anything above 6 give null. For
     * example 3 gives "BR_TV_12".
     */
    private static String BRAgeRatingIntToString(final int nLevel) {
        String ret = null;
        if (nLevel == 0) {
            ret = "BR_TV_L";
        }
        else if (nLevel == 2) {
            ret = "BR_TV_10";
        }
        else if (nLevel == 3) {
            ret = "BR_TV_12";
        }
        else if (nLevel == 4) {
            ret = "BR_TV_14";
        }
        else if (nLevel == 5) {
            ret = "BR_TV_16";
        }
        else if (nLevel == 6) {
            ret = "BR_TV_18";
        }
        else {
            ret = null;
        }
        return ret;
    }
    
    /**
     * Decodes the content nibble with the same weights BRContentRatingObjectToInt uses: D is 1, V
     * is 2, S is 4, and 0 means BR_TV_N. For example 5 gives [BR_TV_S, BR_TV_D]. Masks 8 to 15 or
     * negatives give an empty list, and label order within a combination does not matter to the
     * reverse conversion.
     */
    private static List<String> BRContentRatingIntToString(final int mask) {
        final List<String> ret = new ArrayList<String>();
        if (mask == 0) {
            ret.add("BR_TV_N");
        }
        else if (mask == 1) {
            ret.add("BR_TV_D");
        }
        else if (mask == 2) {
            ret.add("BR_TV_V");
        }
        else if (mask == 4) {
            ret.add("BR_TV_S");
        }
        else if (mask == 3) {
            ret.add("BR_TV_V");
            ret.add("BR_TV_D");
        }
        else if (mask == 5) {
            ret.add("BR_TV_S");
            ret.add("BR_TV_D");
        }
        else if (mask == 6) {
            ret.add("BR_TV_S");
            ret.add("BR_TV_V");
        }
        else if (mask == 7) {
            ret.add("BR_TV_V");
            ret.add("BR_TV_S");
            ret.add("BR_TV_D");
        }
        return ret;
    }
    
    /**
     * Any level outside 4 to 21, including negatives, keeps "DVB_ALL". getBlockedRatings reaches
     * that default only for DVB levels 0 to 3 and FR_DVB levels 0 to 3.
     */
    private static String DVBRatingIntToString(final int nLevel) {
        String strLevel = "DVB_ALL";
        if (nLevel == 4) {
            strLevel = "DVB_4";
        }
        else if (nLevel == 5) {
            strLevel = "DVB_5";
        }
        else if (nLevel == 6) {
            strLevel = "DVB_6";
        }
        else if (nLevel == 7) {
            strLevel = "DVB_7";
        }
        else if (nLevel == 8) {
            strLevel = "DVB_8";
        }
        else if (nLevel == 9) {
            strLevel = "DVB_9";
        }
        else if (nLevel == 10) {
            strLevel = "DVB_10";
        }
        else if (nLevel == 11) {
            strLevel = "DVB_11";
        }
        else if (nLevel == 12) {
            strLevel = "DVB_12";
        }
        else if (nLevel == 13) {
            strLevel = "DVB_13";
        }
        else if (nLevel == 14) {
            strLevel = "DVB_14";
        }
        else if (nLevel == 15) {
            strLevel = "DVB_15";
        }
        else if (nLevel == 16) {
            strLevel = "DVB_16";
        }
        else if (nLevel == 17) {
            strLevel = "DVB_17";
        }
        else if (nLevel == 18) {
            strLevel = "DVB_18";
        }
        else if (nLevel == 19) {
            strLevel = "DVB_19";
        }
        else if (nLevel == 20) {
            strLevel = "DVB_20";
        }
        else if (nLevel == 21) {
            strLevel = "DVB_21";
        }
        return strLevel;
    }
    
    /**
     * Levels outside 4 to 20 keep the plain "ISDB" label. In getBlockedRatings only levels 0 to 3
     * reach it, because of the 0 to 20 range check.
     */
    private static String ISDBRatingIntToString(final int nLevel) {
        String strLevel = "ISDB";
        if (nLevel == 4) {
            strLevel = "ISDB_4";
        }
        else if (nLevel == 5) {
            strLevel = "ISDB_5";
        }
        else if (nLevel == 6) {
            strLevel = "ISDB_6";
        }
        else if (nLevel == 7) {
            strLevel = "ISDB_7";
        }
        else if (nLevel == 8) {
            strLevel = "ISDB_8";
        }
        else if (nLevel == 9) {
            strLevel = "ISDB_9";
        }
        else if (nLevel == 10) {
            strLevel = "ISDB_10";
        }
        else if (nLevel == 11) {
            strLevel = "ISDB_11";
        }
        else if (nLevel == 12) {
            strLevel = "ISDB_12";
        }
        else if (nLevel == 13) {
            strLevel = "ISDB_13";
        }
        else if (nLevel == 14) {
            strLevel = "ISDB_14";
        }
        else if (nLevel == 15) {
            strLevel = "ISDB_15";
        }
        else if (nLevel == 16) {
            strLevel = "ISDB_16";
        }
        else if (nLevel == 17) {
            strLevel = "ISDB_17";
        }
        else if (nLevel == 18) {
            strLevel = "ISDB_18";
        }
        else if (nLevel == 19) {
            strLevel = "ISDB_19";
        }
        else if (nLevel == 20) {
            strLevel = "ISDB_20";
        }
        return strLevel;
    }
    
    /**
     * Levels between two named values take the lower label, for example 12 gives "AU_TV_PG" and 16
     * gives "AU_TV_MA". Levels 4 to 6 give "AU_TV_P" and 7 to 8 give "AU_TV_C". Anything outside 3
     * to 19 stays null.
     */
    private static String auRatingLevelInt2String(final int nLevel) {
        String strLevel = null;
        switch (nLevel) {
            case 3: {
                strLevel = "AU_TV_ALL";
                break;
            }
            case 9:
            case 10: {
                strLevel = "AU_TV_G";
                break;
            }
            case 11:
            case 12: {
                strLevel = "AU_TV_PG";
                break;
            }
            case 13:
            case 14: {
                strLevel = "AU_TV_M";
                break;
            }
            case 15:
            case 16: {
                strLevel = "AU_TV_MA";
                break;
            }
            case 17: {
                strLevel = "AU_TV_AV";
                break;
            }
            case 18: {
                strLevel = "AU_TV_R";
                break;
            }
            case 19: {
                strLevel = "AU_TV_NONE";
                break;
            }
            case 4:
            case 5:
            case 6: {
                strLevel = "AU_TV_P";
                break;
            }
            case 7:
            case 8: {
                strLevel = "AU_TV_C";
                break;
            }
        }
        return strLevel;
    }
    
    /**
     * Levels 4 to 9 give "NZ_TV_G", 12 to 15 give "NZ_TV_M" and 17 to 18 give "NZ_TV_18". Anything
     * outside 3 to 18 stays null.
     */
    private static String nzRatingLevelInt2String(final int nLevel) {
        String strLevel = null;
        switch (nLevel) {
            case 3: {
                strLevel = "NZ_TV_ALL";
                break;
            }
            case 10:
            case 11: {
                strLevel = "NZ_TV_PG";
                break;
            }
            case 12:
            case 13:
            case 14:
            case 15: {
                strLevel = "NZ_TV_M";
                break;
            }
            case 16: {
                strLevel = "NZ_TV_16";
                break;
            }
            case 17:
            case 18: {
                strLevel = "NZ_TV_18";
                break;
            }
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: {
                strLevel = "NZ_TV_G";
                break;
            }
        }
        return strLevel;
    }
    
    /**
     * Levels between named values take the next label up: 5 gives "SG_TV_PG" (7) and 14 gives
     * "SG_TV_NC16" (16). Anything outside 4 to 21 keeps "SG_TV_NONE", so the result is never null.
     */
    private static String sgRatingLevelInt2String(final int nLevel) {
        String strLevel = "SG_TV_NONE";
        switch (nLevel) {
            case 4: {
                strLevel = "SG_TV_G";
                break;
            }
            case 5:
            case 6:
            case 7: {
                strLevel = "SG_TV_PG";
                break;
            }
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13: {
                strLevel = "SG_TV_PG13";
                break;
            }
            case 14:
            case 15:
            case 16: {
                strLevel = "SG_TV_NC16";
                break;
            }
            case 17:
            case 18: {
                strLevel = "SG_TV_M18";
                break;
            }
            case 19:
            case 20:
            case 21: {
                strLevel = "SG_TV_R21";
                break;
            }
        }
        return strLevel;
    }
    
    /**
     * Holds twenty US TV block flags decoded from one bitmask. The low six bits are age blocks and
     * the next fourteen are content blocks.
     */
    private static class RatingBlockInfoUsTv
    {
        /**
         * Single-bit masks from bit 0 to bit 19, with the same values that
         * intValueToRatingBlockInfo tests as literals.
         */
        private static final int TV_Y_BLOCK_AGE_MASK = 1;
        private static final int TV_Y7_BLOCK_AGE_MASK = 2;
        private static final int TV_G_BLOCK_AGE_MASK = 4;
        private static final int TV_PG_BLOCK_AGE_MASK = 8;
        private static final int TV_14_BLOCK_AGE_MASK = 16;
        private static final int TV_MA_BLOCK_AGE_MASK = 32;
        private static final int TV_Y_BLOCK_CONTENT_MASK = 64;
        private static final int TV_Y7_BLOCK_CONTENT_MASK = 128;
        private static final int TV_Y7_FV_BLOCK_CONTENT_MASK = 256;
        private static final int TV_PG_D_BLOCK_CONTENT_MASK = 512;
        private static final int TV_PG_L_BLOCK_CONTENT_MASK = 1024;
        private static final int TV_PG_S_BLOCK_CONTENT_MASK = 2048;
        private static final int TV_PG_V_BLOCK_CONTENT_MASK = 4096;
        private static final int TV_14_D_BLOCK_CONTENT_MASK = 8192;
        private static final int TV_14_L_BLOCK_CONTENT_MASK = 16384;
        private static final int TV_14_S_BLOCK_CONTENT_MASK = 32768;
        private static final int TV_14_V_BLOCK_CONTENT_MASK = 65536;
        private static final int TV_MA_L_BLOCK_CONTENT_MASK = 131072;
        private static final int TV_MA_S_BLOCK_CONTENT_MASK = 262144;
        private static final int TV_MA_V_BLOCK_CONTENT_MASK = 524288;
        /**
         * Public flags read directly by callers; each starts false and is set only from its
         * matching bit.
         */
        public boolean b_TV_Y_block_age;
        public boolean b_TV_Y7_block_age;
        public boolean b_TV_G_block_age;
        public boolean b_TV_PG_block_age;
        public boolean b_TV_14_block_age;
        public boolean b_TV_MA_block_age;
        public boolean b_TV_Y_block_content;
        public boolean b_TV_Y7_block_content;
        public boolean b_TV_Y7_FV_block_content;
        public boolean b_TV_PG_D_block_content;
        public boolean b_TV_PG_L_block_content;
        public boolean b_TV_PG_S_block_content;
        public boolean b_TV_PG_V_block_content;
        public boolean b_TV_14_D_block_content;
        public boolean b_TV_14_L_block_content;
        public boolean b_TV_14_S_block_content;
        public boolean b_TV_14_V_block_content;
        public boolean b_TV_MA_L_block_content;
        public boolean b_TV_MA_S_block_content;
        public boolean b_TV_MA_V_block_content;
        
        public RatingBlockInfoUsTv() {
            this.b_TV_Y_block_age = false;
            this.b_TV_Y7_block_age = false;
            this.b_TV_G_block_age = false;
            this.b_TV_PG_block_age = false;
            this.b_TV_14_block_age = false;
            this.b_TV_MA_block_age = false;
            this.b_TV_Y_block_content = false;
            this.b_TV_Y7_block_content = false;
            this.b_TV_Y7_FV_block_content = false;
            this.b_TV_PG_D_block_content = false;
            this.b_TV_PG_L_block_content = false;
            this.b_TV_PG_S_block_content = false;
            this.b_TV_PG_V_block_content = false;
            this.b_TV_14_D_block_content = false;
            this.b_TV_14_L_block_content = false;
            this.b_TV_14_S_block_content = false;
            this.b_TV_14_V_block_content = false;
            this.b_TV_MA_L_block_content = false;
            this.b_TV_MA_S_block_content = false;
            this.b_TV_MA_V_block_content = false;
        }
        
        /**
         * Sets each flag from one bit and ignores bits above 19. For example 0x2008 sets
         * b_TV_PG_block_age and b_TV_14_D_block_content. The "> 0" test works because no mask
         * reaches the sign bit, so every masked value is zero or positive.
         */
        public static final RatingBlockInfoUsTv intValueToRatingBlockInfo(final int nAgeInfoInt) {
            final RatingBlockInfoUsTv ratings = new RatingBlockInfoUsTv();
            ratings.b_TV_Y_block_age = ((nAgeInfoInt & 0x1) > 0);
            ratings.b_TV_Y7_block_age = ((nAgeInfoInt & 0x2) > 0);
            ratings.b_TV_G_block_age = ((nAgeInfoInt & 0x4) > 0);
            ratings.b_TV_PG_block_age = ((nAgeInfoInt & 0x8) > 0);
            ratings.b_TV_14_block_age = ((nAgeInfoInt & 0x10) > 0);
            ratings.b_TV_MA_block_age = ((nAgeInfoInt & 0x20) > 0);
            ratings.b_TV_Y_block_content = ((nAgeInfoInt & 0x40) > 0);
            ratings.b_TV_Y7_block_content = ((nAgeInfoInt & 0x80) > 0);
            ratings.b_TV_Y7_FV_block_content = ((nAgeInfoInt & 0x100) > 0);
            ratings.b_TV_PG_D_block_content = ((nAgeInfoInt & 0x200) > 0);
            ratings.b_TV_PG_L_block_content = ((nAgeInfoInt & 0x400) > 0);
            ratings.b_TV_PG_S_block_content = ((nAgeInfoInt & 0x800) > 0);
            ratings.b_TV_PG_V_block_content = ((nAgeInfoInt & 0x1000) > 0);
            ratings.b_TV_14_D_block_content = ((nAgeInfoInt & 0x2000) > 0);
            ratings.b_TV_14_L_block_content = ((nAgeInfoInt & 0x4000) > 0);
            ratings.b_TV_14_S_block_content = ((nAgeInfoInt & 0x8000) > 0);
            ratings.b_TV_14_V_block_content = ((0x10000 & nAgeInfoInt) > 0);
            ratings.b_TV_MA_L_block_content = ((0x20000 & nAgeInfoInt) > 0);
            ratings.b_TV_MA_S_block_content = ((0x40000 & nAgeInfoInt) > 0);
            ratings.b_TV_MA_V_block_content = ((0x80000 & nAgeInfoInt) > 0);
            return ratings;
        }
    }
}

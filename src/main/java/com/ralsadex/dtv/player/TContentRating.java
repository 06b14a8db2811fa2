package com.ralsadex.dtv.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * TContentRating class encapsulates a content rating which specifies the kinds
 * of audiences age, or other characteristics such as whether subtitles are
 * available,suitable for, along with a domain.
 *
 * @see #TV_CHANNEL_LOCK
 * @see #US_TV
 * @see #US_TV_Y
 * @see #US_TV_Y7
 * @see #US_TV_G
 * @see #US_TV_PG
 * @see #US_TV_14
 * @see #US_TV_MA
 * @see #US_TV_FV
 * @see #US_TV_D
 * @see #US_TV_L
 * @see #US_TV_S
 * @see #US_TV_V
 * @see #US_MV
 * @see #US_MV_G
 * @see #US_MV_PG
 * @see #US_MV_PG13
 * @see #US_MV_R
 * @see #US_MV_NC17
 * @see #US_MV_X
 * @see #CA_TV_EN
 * @see #CA_TV_EN_C
 * @see #CA_TV_EN_C8
 * @see #CA_TV_EN_G
 * @see #CA_TV_EN_PG
 * @see #CA_TV_EN_14
 * @see #CA_TV_EN_18
 * @see #CA_TV_FR
 * @see #CA_TV_FR_G
 * @see #CA_TV_FR_8
 * @see #CA_TV_FR_13
 * @see #CA_TV_FR_16
 * @see #CA_TV_FR_18
 * @see #CA_TV_FR_E
 * @see #DVB
 * @see #DVB_4
 * @see #DVB_5
 * @see #DVB_6
 * @see #DVB_7
 * @see #DVB_8
 * @see #DVB_9
 * @see #DVB_10
 * @see #DVB_11
 * @see #DVB_12
 * @see #DVB_13
 * @see #DVB_14
 * @see #DVB_15
 * @see #DVB_16
 * @see #DVB_17
 * @see #DVB_18
 */
public class TContentRating {
    private static final String TAG = "TContentRating";
    private String mDomain;
    private String mRatingSystem;
    private String mMainRating;
    private List<String> mSubRatings;
    /**
     * Copies the sub-ratings into a new list so later changes to the caller's list do not reach
     * this rating. A null list stays null rather than becoming empty.
     */
    private TContentRating(String domain, String ratingSys, String rating,List<String> subRatings) {
        mDomain = domain;
        mRatingSystem = ratingSys;
        mMainRating = rating;
        if(subRatings != null){
            mSubRatings = new ArrayList<String>();
            for(int i = 0;i<subRatings.size();i++){
                mSubRatings.add(subRatings.get(i));
            }
        }else{
            mSubRatings = null;
        }
    }

    /**
     * Leaves every field null; toString then prints null for each part.
     */
    protected TContentRating() {
    }

    /**
     * Create content rating from domain, main rating and subrating. Refer the
     * keyword mapping table when passing main rating and subrating.
     * @return TContentRating, or null if domain, rating system or rating is null
     */
    public static TContentRating createRating(String domain, String ratingSys,
            String rating, List<String> subRatings) {
        // Domain, rating system and main rating are required. If any is null, this logs and
        // returns null instead of throwing, so callers must check the result. A null subRatings
        // list is accepted.
        TContentRating contentRating = null;
        if ((domain == null) || (ratingSys == null) || (rating == null)) {
            Log.d(TAG, "in createRating(),parmeter error,domain=" + domain
                +",ratingSystem=" + ratingSys + ",rating=" + rating);
        } else {
            contentRating = new TContentRating(domain, ratingSys, rating,
                subRatings);
        }
        return contentRating;
    }

    public static TContentRating unflattenFromString(String flattened) {
        return null;
    }

    public String flattenToString() {
        return null;
    }

    @Override
    public String toString() {
        // Starts from Object's class@hash text, then quotes each part. Example: domain "tvos.tv",
        // system "US_TV", rating "US_TV_PG" and sub-ratings ["US_TV_D","US_TV_L"] give
        // TContentRating@<hash>("tvos.tv","US_TV","US_TV_PG","US_TV_D","US_TV_L").
        String rating = TContentRating.super.toString() + "(" + '\"' +
            mDomain + '\"' + ',' + '\"' + mRatingSystem + '\"' + ',' + '\"' +
            mMainRating + '\"';
        if (mSubRatings != null) {
            for (int i = 0; i < mSubRatings.size(); i++) {
                rating = rating + ',' + '\"' +mSubRatings.get(i) + '\"';
            }
        }
        rating = rating + ")";
        return rating;
    }

    @Override
    public boolean equals(Object o) {
        // Identity only: two ratings built from the same strings are not equal. hashCode is
        // inherited too, so the pair stays consistent.
        return super.equals(o);
    }

    /**
     * Gets the domain.
     * @return String
     */
    public String getDomain() {
        return mDomain;
    }

    /**
     * Gets the rating system.
     * @return String
     */
    public String getRatingSystem() {
        return mRatingSystem;
    }

    /**
     * Gets the main rating.
     * @return String
     */
    public String getMainRating() {
        return mMainRating;
    }

    /**
     * Gets the subratings.
     * @return List
     */
    public List<String> getSubRatings() {
        // Returns the internal list, not a copy, so changes made through it change this rating. It
        // is null when no sub-ratings were given.
        return mSubRatings;
    }
    /**
     * domain name ,TVOS content rating domain
     */
    public final static String DOMAIN_TVOS = "tvos.tv";
    /**
     * rating system name, United Kingdom,Ireland,Netherlands,Norway,Sweden
     * rating codes
     *
     * @see #DVB_4
     * @see #DVB_5
     * @see #DVB_6
     * @see #DVB_7
     * @see #DVB_8
     * @see #DVB_9
     * @see #DVB_10
     * @see #DVB_11
     * @see #DVB_12
     * @see #DVB_13
     * @see #DVB_14
     * @see #DVB_15
     * @see #DVB_16
     * @see #DVB_17
     * @see #DVB_18
     */
    public final static String DVB = "DVB";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_4 = "DVB_4";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_5 = "DVB_5";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_6 = "DVB_6";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_7 = "DVB_7";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_8 = "DVB_8";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_9 = "DVB_9";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_10 = "DVB_10";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_11 = "DVB_11";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_12 = "DVB_12";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_13 = "DVB_13";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_14 = "DVB_14";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_15 = "DVB_15";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_16 = "DVB_16";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_17 = "DVB_17";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_18 = "DVB_18";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_19 = "DVB_19";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_20 = "DVB_20";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_21 = "DVB_21";
    /**
     * DVB rating codes [UK]
     */
    public final static String DVB_ALL = "DVB_ALL";
    /**
     * rating system name, Spain rating codes
     *
     * @see #ES_DVB_4
     * @see #ES_DVB_5
     * @see #ES_DVB_6
     * @see #ES_DVB_7
     * @see #ES_DVB_8
     * @see #ES_DVB_9
     * @see #ES_DVB_10
     * @see #ES_DVB_11
     * @see #ES_DVB_12
     * @see #ES_DVB_13
     * @see #ES_DVB_14
     * @see #ES_DVB_15
     * @see #ES_DVB_16
     * @see #ES_DVB_17
     */
    public final static String ES_DVB = "ES_DVB";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_4 = "ES_DVB_4";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_5 = "ES_DVB_5";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_6 = "ES_DVB_6";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_7 = "ES_DVB_7";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_8 = "ES_DVB_8";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_9 = "ES_DVB_9";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_10 = "ES_DVB_10";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_11 = "ES_DVB_11";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_12 = "ES_DVB_12";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_13 = "ES_DVB_13";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_14 = "ES_DVB_14";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_15 = "ES_DVB_15";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_16 = "ES_DVB_16";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_17 = "ES_DVB_17";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_18 = "ES_DVB_18";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_C = "ES_DVB_C";
    public final static String ES_DVB_X = "ES_DVB_X";
    /**
     * DVB rating codes [Spain]
     */
    public final static String ES_DVB_ALL = "ES_DVB_ALL";
    /**
     * rating system name,France,Belgium,Italy,Portugal rating codes
     *
     * @see #FR_DVB_4
     * @see #FR_DVB_5
     * @see #FR_DVB_6
     * @see #FR_DVB_7
     * @see #FR_DVB_8
     * @see #FR_DVB_9
     * @see #FR_DVB_10
     * @see #FR_DVB_11
     * @see #FR_DVB_12
     * @see #FR_DVB_13
     * @see #FR_DVB_14
     * @see #FR_DVB_15
     * @see #FR_DVB_16
     * @see #FR_DVB_17
     */
    public final static String FR_DVB = "FR_DVB";
    /**
     * DVB rating codes[France,Belgium,Italy,Portugal]
     */
    public final static String FR_DVB_U = "FR_DVB_U";
    /**
     * DVB rating codes[France,Belgium,Italy,Portugal]
     */
    public final static String FR_DVB_4 = "FR_DVB_4";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_5 = "FR_DVB_5";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_6 = "FR_DVB_6";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_7 = "FR_DVB_7";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_8 = "FR_DVB_8";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_9 = "FR_DVB_9";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_10 = "FR_DVB_10";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_11 = "FR_DVB_11";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_12 = "FR_DVB_12";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_13 = "FR_DVB_13";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_14 = "FR_DVB_14";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_15 = "FR_DVB_15";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_16 = "FR_DVB_16";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_17 = "FR_DVB_17";
    /**
     * DVB rating codes
     */
    public final static String FR_DVB_18 = "FR_DVB_18";
    /**
     * rating system name,Austrailia rating codes
     *
     * @see #AU_TV_P
     * @see #AU_TV_C
     * @see #AU_TV_G
     * @see #AU_TV_PG
     * @see #AU_TV_M
     * @see #AU_TV_MA
     * @see #AU_TV_AV
     * @see #AU_TV_R
     */
    public final static String AU_TV = "AU_TV";
    /**
     * Austrailia rating codes
     */
    public final static String AU_TV_P = "AU_TV_P";
    /**
     * Austrailia rating codes
     */
    public final static String AU_TV_C = "AU_TV_C";
    /**
     * Austrailia rating codes
     */
    public final static String AU_TV_G = "AU_TV_G";
    /**
     * Austrailia rating codes
     */
    public final static String AU_TV_PG = "AU_TV_PG";
    /**
     * Austrailia rating codes
     */
    public final static String AU_TV_M = "AU_TV_M";
    /**
     * Austrailia rating codes
     */
    public final static String AU_TV_MA = "AU_TV_MA";
    /**
     * Austrailia rating codes
     */
    public final static String AU_TV_AV = "AU_TV_AV";
    /**
     * Austrailia rating codes
     */
    public final static String AU_TV_R = "AU_TV_R";
    /**
     * Austrailia rating codes
     */
    public final static String AU_TV_NONE = "AU_TV_NONE";
    /**
     * Austrailia rating codes
     */
    public final static String AU_TV_ALL = "AU_TV_ALL";
    /**
     * rating system name,Brazil rating codes
     *
     * @see #BR_TV_L
     * @see #BR_TV_10
     * @see #BR_TV_12
     * @see #BR_TV_14
     * @see #BR_TV_16
     * @see #BR_TV_18
     */
    public final static String BR_TV = "BR_TV";
    /**
     * Brazil rating codes
     */
    public final static String BR_TV_L = "BR_TV_L";
    /**
     * Brazil rating codes
     */
    public final static String BR_TV_10 = "BR_TV_10";
    /**
     * Brazil rating codes
     */
    public final static String BR_TV_12 = "BR_TV_12";
    /**
     * Brazil rating codes
     */
    public final static String BR_TV_14 = "BR_TV_14";
    /**
     * Brazil rating codes
     */
    public final static String BR_TV_16 = "BR_TV_16";
    /**
     * Brazil rating codes
     */
    public final static String BR_TV_18 = "BR_TV_18";
    /**
     * Brazil rating codes
     */
    public final static String BR_TV_D = "BR_TV_D";
    /**
     * Brazil rating codes
     */
    public final static String BR_TV_V = "BR_TV_V";
    /**
     * Brazil rating codes
     */
    public final static String BR_TV_S = "BR_TV_S";
    /**
     * Brazil rating codes
     */
    public final static String BR_TV_N = "BR_TV_N";
    /**
     * rating system name,Canada_English_language rating codes
     *
     * @see #CA_TV_EN_C
     * @see #CA_TV_EN_C8
     * @see #CA_TV_EN_G
     * @see #CA_TV_EN_PG
     * @see #CA_TV_EN_14
     * @see #CA_TV_EN_18
     * @see #CA_TV_EN_EXEMPT
     */
    public final static String CA_TV_EN = "CA_TV_EN";
    /**
     * Canada_English_language rating codes(child)
     */
    public final static String CA_TV_EN_C = "CA_TV_EN_C";
    /**
     * Canada_English_language rating codes(children older than 8)
     */
    public final static String CA_TV_EN_C8 = "CA_TV_EN_C8";
    /**
     * Canada_English_language rating codes(general)
     */
    public final static String CA_TV_EN_G = "CA_TV_EN_G";
    /**
     * Canada_English_language rating codes(parental guidance)
     */
    public final static String CA_TV_EN_PG = "CA_TV_EN_PG";
    /**
     * Canada_English_language rating codes(14+)
     */
    public final static String CA_TV_EN_14 = "CA_TV_EN_14";
    /**
     * Canada_English_language rating codes(18+)
     */
    public final static String CA_TV_EN_18 = "CA_TV_EN_18";
    /**
     * Canada_English_language rating codes(exempt)
     */
    public final static String CA_TV_EN_EXEMPT = "CA_TV_EN_EXEMPT";
    /**
     * rating system name,Canada_French rating codes
     *
     * @see #CA_TV_FR_G
     * @see #CA_TV_FR_8
     * @see #CA_TV_FR_13
     * @see #CA_TV_FR_16
     * @see #CA_TV_FR_18
     * @see #CA_TV_FR_E
     */
    public final static String CA_TV_FR = "CA_TV_FR";
    /**
     * Canada_French rating codes(general)
     */
    public final static String CA_TV_FR_G = "CA_TV_FR_G";
    /**
     * Canada_French rating codes(younger than 8)
     */
    public final static String CA_TV_FR_8 = "CA_TV_FR_8";
    /**
     * Canada_French rating codes(younger than 13)
     */
    public final static String CA_TV_FR_13 = "CA_TV_FR_13";
    /**
     * Canada_French rating codes(younger than 16)
     */
    public final static String CA_TV_FR_16 = "CA_TV_FR_16";
    /**
     * Canada_French rating codes(younger than 18)
     */
    public final static String CA_TV_FR_18 = "CA_TV_FR_18";
    /**
     * Canada_French rating codes(exempt)
     */
    public final static String CA_TV_FR_E = "CA_TV_FR_E";
    /**
     * rating system name,singapore rating codes
     *
     * @see #SG_TV_G
     * @see #SG_TV_PG
     * @see #SG_TV_PG13
     * @see #SG_TV_NC16
     * @see #SG_TV_M18
     * @see #SG_TV_R21
     */
    public final static String SG_TV = "SG_TV";
    /**
     * singapore rating codes(general)
     */
    public final static String SG_TV_G = "SG_TV_G";
    /**
     * singapore rating codes(parental guidance)
     */
    public final static String SG_TV_PG = "SG_TV_PG";
    /**
     * singapore rating codes(suitable for 13 and above)
     */
    public final static String SG_TV_PG13 = "SG_TV_PG13";
    /**
     * singapore rating codes(not suitable for 16 and below)
     */
    public final static String SG_TV_NC16 = "SG_TV_NC16";
    /**
     * singapore rating code(21+)
     */
    public final static String SG_TV_R21 = "SG_TV_R21";
    /**
     * singapore rating codes(mature,not suitable for 18 and below)
     */
    public final static String SG_TV_M18 = "SG_TV_M18";
    /**
     * singapore rating codes(NONE)
     */
    public final static String SG_TV_NONE = "SG_TV_NONE";
    /**
     * rating system name, korea tv rating codes
     *
     * @see #KR_TV_ALL
     * @see #KR_TV_7
     * @see #KR_TV_12
     * @see #KR_TV_15
     * @see #KR_TV_19
     */
    public final static String KR_TV = "KR_TV";
    /**
     * korea rating codes(ALL)
     */
    public final static String KR_TV_ALL = "KR_TV_ALL";
    /**
     * korea rating codes(suitable for 7 and above)
     */
    public final static String KR_TV_7 = "KR_TV_7";
    /**
     * korea rating codes(suitable for 12 and above)
     */
    public final static String KR_TV_12 = "KR_TV_12";
    /**
     * korea rating codes(suitable for 15 and above)
     */
    public final static String KR_TV_15 = "KR_TV_15";
    /**
     * korea rating codes(suitable for 19 and above)
     */
    public final static String KR_TV_19 = "KR_TV_19";
    /**
     * rating system name, tv us rating codes
     *
     * @see #US_TV_Y
     * @see #US_TV_Y7
     * @see #US_TV_G
     * @see #US_TV_PG
     * @see #US_TV_14
     * @see #US_TV_MA
     *
     * @see #US_TV_FV
     * @see #US_TV_D
     * @see #US_TV_S
     * @see #US_TV_L
     * @see #US_TV_V
     */
    public final static String US_TV = "US_TV";
    /**
     * rating system name, USA tv rating codes (sub-rating)
     * @see #US_TV_FV
     * @see #US_TV_D
     * @see #US_TV_S
     * @see #US_TV_L
     * @see #US_TV_V
     */
    // Sub-ratings for both DETAILS TIP and CONTENT WARNING.
    public final static String US_TV_Y = "US_TV_Y";
    public final static String US_TV_Y7 = "US_TV_Y7";
    public final static String US_TV_G = "US_TV_G";
    public final static String US_TV_PG = "US_TV_PG";
    public final static String US_TV_14 = "US_TV_14";
    public final static String US_TV_MA = "US_TV_MA";
    // Sub-ratings for DETAILS TIP only.
    public final static String US_TV_FV = "US_TV_FV";
    // Sub-ratings for CONTENT WARNING only.
    public final static String US_TV_D = "US_TV_D";
    public final static String US_TV_S = "US_TV_S";
    public final static String US_TV_L = "US_TV_L";
    public final static String US_TV_V = "US_TV_V";
    /**
     * US tv rating codes
     */
    public final static String US_MV = "US_MV";
    /**
     * US tv rating codes
     */
    public final static String US_MV_NC17 = "US_MV_NC17";
    /**
     * US tv rating codes
     */
    public final static String US_MV_PG13 = "US_MV_PG13";
    /**
     * US tv rating codes(adult)
     */
    public final static String US_MV_X = "US_MV_X";
    /**
     * US tv rating codes
     */
    public final static String US_MV_R = "US_MV_R";
    /**
     * US tv rating codes(G-rated)
     */
    public final static String US_MV_G = "US_MV_G";
    /**
     * US tv rating codes
     */
    public final static String US_MV_PG = "US_MV_PG";
    /**
     * As with every constant in this class, the value is the constant's own name as text. A value
     * changed here no longer matches strings produced with the old value.
     */
    public final static String TV_CHANNEL_LOCK = "TV_CHANNEL_LOCK";
    public final static String TV_INPUT_LOCK = "TV_INPUT_LOCK";
    /**
     * rating system name, New Zealand tv rating codes
     * @see #NZ_TV_G
     * @see #NZ_TV_OA
     * @see #NZ_TV_PGR
     * @see #NZ_TV_PG
     * @see #NZ_TV_M
     * @see #NZ_TV_16
     * @see #NZ_TV_18
     */
    public final static String NZ_TV = "NZ_TV";
    public final static String NZ_TV_G = "NZ_TV_G";
    public final static String NZ_TV_OA = "NZ_TV_OA";
    public final static String NZ_TV_PGR = "NZ_TV_PGR";
    public final static String NZ_TV_PG = "NZ_TV_PG";
    public final static String NZ_TV_M = "NZ_TV_M";
    public final static String NZ_TV_16 = "NZ_TV_16";
    public final static String NZ_TV_18 = "NZ_TV_18";
    public final static String NZ_TV_ALL = "NZ_TV_ALL";
    /**
     * rating system name, Argentina tv rating codes
     * @see #AR_TV_ATP
     * @see #AR_TV_SAM_13
     * @see #AR_TV_SAM_16
     * @see #AR_TV_SAM_18
     */
    public final static String AR_TV = "AR_TV";
    public final static String AR_TV_ATP = "AR_TV_ATP";
    public final static String AR_TV_SAM_13 = "AR_TV_SAM_13";
    public final static String AR_TV_SAM_16 = "AR_TV_SAM_16";
    public final static String AR_TV_SAM_18 = "AR_TV_SAM_18";
    /**
     * rating system name, ISDB rating codes
     */
    public final static String ISDB = "ISDB";
    /**
     * ISDB levels run from 4 to 20 with no gaps. Ordering them by their strings needs a numeric
     * comparison, because as text "ISDB_10" sorts before "ISDB_4".
     */
    public final static String ISDB_4 = "ISDB_4";
    public final static String ISDB_5 = "ISDB_5";
    public final static String ISDB_6 = "ISDB_6";
    public final static String ISDB_7 = "ISDB_7";
    public final static String ISDB_8 = "ISDB_8";
    public final static String ISDB_9 = "ISDB_9";
    public final static String ISDB_10 = "ISDB_10";
    public final static String ISDB_11 = "ISDB_11";
    public final static String ISDB_12 = "ISDB_12";
    public final static String ISDB_13 = "ISDB_13";
    public final static String ISDB_14 = "ISDB_14";
    public final static String ISDB_15 = "ISDB_15";
    public final static String ISDB_16 = "ISDB_16";
    public final static String ISDB_17 = "ISDB_17";
    public final static String ISDB_18 = "ISDB_18";
    public final static String ISDB_19 = "ISDB_19";
    public final static String ISDB_20 = "ISDB_20";
    /**
     * rating system name, ISDB_S rating codes
     */
    public final static String ISDB_S = "ISDB_S";
    /**
     * ISDB_S levels run from 4 to 19, one fewer than ISDB; the same text-order caveat applies.
     */
    public final static String ISDB_S_4 = "ISDB_S_4";
    public final static String ISDB_S_5 = "ISDB_S_5";
    public final static String ISDB_S_6 = "ISDB_S_6";
    public final static String ISDB_S_7 = "ISDB_S_7";
    public final static String ISDB_S_8 = "ISDB_S_8";
    public final static String ISDB_S_9 = "ISDB_S_9";
    public final static String ISDB_S_10 = "ISDB_S_10";
    public final static String ISDB_S_11 = "ISDB_S_11";
    public final static String ISDB_S_12 = "ISDB_S_12";
    public final static String ISDB_S_13 = "ISDB_S_13";
    public final static String ISDB_S_14 = "ISDB_S_14";
    public final static String ISDB_S_15 = "ISDB_S_15";
    public final static String ISDB_S_16 = "ISDB_S_16";
    public final static String ISDB_S_17 = "ISDB_S_17";
    public final static String ISDB_S_18 = "ISDB_S_18";
    public final static String ISDB_S_19 = "ISDB_S_19";
}

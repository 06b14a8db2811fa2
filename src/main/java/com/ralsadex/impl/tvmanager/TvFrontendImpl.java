/*
 * Implements the frontend interface by translating frontend type codes to and from the platform's
 * DTV type enum, and gets the tuner count from the HAL manager. The type is stored in and read
 * back from the DTV type manager, so setFrontendType and getFrontendType meet through it. Status
 * and LNA calls are stubs.
 */
package com.ralsadex.impl.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.dtv.frontend.TFrontendStatus;
import com.ralsadex.impl.ITvFrontend;
import com.ralsadex.tvmanager.TDtvTypeManager;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;

import tvos.tv.thal.THalManager;

public class TvFrontendImpl implements ITvFrontend {
    private static final String TAG = "TvFrontendImpl";
    private Context mContext = null;
    private static TvFrontendImpl mTvFrontendInst;

    private TvFrontendImpl(Context context) {
        Log.d("TVSDK", "TvFrontendImpl,on new instance");
        mContext = context;
    }

    /**
     * Lazily creates one instance without locking; the first context is kept for all later calls.
     */
    public static TvFrontendImpl getInstance(Context context) {
        if (mTvFrontendInst != null) {
            return mTvFrontendInst;
        }

        mTvFrontendInst = new TvFrontendImpl(context);
        return mTvFrontendInst;
    }

    @Override
    public int setFrontendType(int type) {
        // Unlisted codes fall back to the enum's ALL value, including 13, which getFrontendType
        // reports for ALL; the method returns 0 whatever the code.
        EnTCLDtvType tcltype = EnTCLDtvType.EN_TCL_ALL;
        switch (type) {
            case 7:
                tcltype = EnTCLDtvType.EN_TCL_DVBT;
                break;
            case 2:
                tcltype = EnTCLDtvType.EN_TCL_ATSC;
                break;
            case 5:
                tcltype = EnTCLDtvType.EN_TCL_DVBC;
                break;
            case 6:
                tcltype = EnTCLDtvType.EN_TCL_DVBS;
                break;
            case 3:
                tcltype = EnTCLDtvType.EN_TCL_CQAM;
                break;
            case 10:
                tcltype = EnTCLDtvType.EN_TCL_ISDB;
                break;
            case 12:
                tcltype = EnTCLDtvType.EN_TCL_DTMB;
                break;
            case 11:
                tcltype = EnTCLDtvType.EN_TCL_ISDB_C;
                break;
            case 8:
                tcltype = EnTCLDtvType.EN_TCL_ISDB_S;
                break;
            case 9:
                tcltype = EnTCLDtvType.EN_TCL_ISDB_S3;
                break;
        }
        TDtvTypeManager.getInstance(mContext).setDtvType(tcltype);
        return 0;
    }


    @Override
    public TFrontendStatus getFrontendStatus(int frondEndId) {
        return null;
    }

    /**
     * Inverse of setFrontendType's table: both DVBT values map to 7, though setting 7 always
     * stores plain DVBT; ALL maps to 13, and any other value maps to 0.
     */
    private int convertFrontendType(EnTCLDtvType type) {
        switch (type) {
            case EN_TCL_DVBT:
            case EN_TCL_DVBT2:
                return 7;
            case EN_TCL_ATSC:
                return 2;
            case EN_TCL_DVBC:
                return 5;
            case EN_TCL_DVBS:
                return 6;
            case EN_TCL_ISDB:
                return 10;
            case EN_TCL_CQAM:
                return 3;
            case EN_TCL_DTMB:
                return 12;
            case EN_TCL_ISDB_C:
                return 11;
            case EN_TCL_ISDB_S:
                return 8;
            case EN_TCL_ISDB_S3:
                return 9;
            case EN_TCL_ALL:
                return 13;
            default:
                return 0;

        }
    }

    @Override
    public boolean setAntennaLnaStatus(boolean enabled) {
        return false;
    }

    @Override
    public boolean getAntennaLnaStatus() {
        return false;
    }

    @Override
    public int getApiVersion() {
        return 1;
    }

    @Override
    public int getTunerCount() {
        return THalManager.getInstance(mContext).getTunerCount();
    }

    @Override
    public int getFrontendType() {
        return convertFrontendType(TDtvTypeManager.getInstance(mContext).getDtvType());
    }
}

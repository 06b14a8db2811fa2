/*
 * Plays platform sound effects for a small set of ids, translating each id into an AudioManager
 * effect code. On the first successful playSound call, the AudioManager and a system-property
 * offset are fetched and kept in static fields. The key-press support setting is read once and
 * cached the same way, so later changes to the property or setting go unseen by the process.
 * playSound is synchronized, so its lazy initialisation runs only once even with concurrent
 * callers.
 */
package com.ralsadex.uicompat;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.ralsadex.uicompat.util.SystemPropertyUtils;

/**
 * Plays key-press sound effects through the {@link AudioManager}.
 */
class ErrorFeedback {

    private static final String TAG = "b";

    private static AudioManager audioManager;
    private static int offset;
    /**
     * Any value other than -1 means the setting has been read; setting values other than 1 are
     * stored as well and count as unsupported.
     */
    private static int soundSupport = -1; // 1:Support   0: Not support  -1:Uninitialized

    public static boolean isKeypressSoundSupported(Context context) {
        if (soundSupport != -1) {
            return soundSupport == 1;
        }
        // Global settings exist from API 17, and older releases read the same key from System
        // settings; a missing key yields 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            soundSupport = Settings.Global.getInt(context.getContentResolver(), "tcl_keypress_sound_support", 0);
        } else {
            soundSupport = Settings.System.getInt(context.getContentResolver(), "tcl_keypress_sound_support", 0);
        }
        return soundSupport == 1;
    }

    /**
     * Plays the sound effect mapped to the given id.
     *
     * @return whether the sound effect was played.
     */
    public synchronized static boolean playSound(Context context, final int id) {
        // The application context keeps the static AudioManager from holding a short-lived
        // Activity context.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return false;
        }
        if (audioManager == null) {
            // Read only while the AudioManager is still unset; the offset shifts ids 10 to 16
            // below.
            offset = SystemPropertyUtils.getIntProperty("ro.tcl.keypress_sound_offset", 0);
            Log.d(TAG, "playSound mOffset: " + offset);
            audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null) {
            Log.e(TAG, "playSound error mAudioManager is null");
            return false;
        }
        boolean keypressSoundSupport = isKeypressSoundSupported(appContext);

        // Map the id to the sound effect type; ids 10-16 are shifted by the system offset.
        int realId;
        switch (id) {
            case 0:
                realId = 0;
                break;
            case 1:
                realId = 3;
                break;
            case 2:
                realId = 1;
                break;
            case 3:
                realId = 4;
                break;
            case 4:
                realId = 2;
                break;
            case 10:
                // Example: with offset 5 and support on, id 10 plays effect 15; with support off
                // it plays effect 0 instead.
                realId = keypressSoundSupport ? 10 + offset: 0;
                break;
            case 11:
                realId = keypressSoundSupport ? 11 + offset: 0;
                break;
            case 12:
                realId = keypressSoundSupport ? 12 + offset: 0;
                break;
            case 13:
                realId = keypressSoundSupport ? 13 + offset: 0;
                break;
            case 14:
                realId = keypressSoundSupport ? 14 + offset: 0;
                break;
            case 15:
                realId = keypressSoundSupport ? 15 + offset: 0;
                break;
            case 16:
                realId = keypressSoundSupport ? 16 + offset: 0;
                break;
            default:
                // Ids 5 to 9, negatives and anything above 16 play nothing and return false.
                Log.e(TAG, "playSound not find id" + id);
                return false;
        }
        // Any exception from the audio service is logged and reported as false rather than thrown.
        try {
            audioManager.playSoundEffect(realId);
        }catch (Exception e){
            Log.e(TAG, "playSound error: " + e.toString());
            e.printStackTrace();
            return false;
        }
        return true;

    }
}

/*
 * Wraps the app's default SharedPreferences in typed getters and setters for reading, display and
 * video settings. Each getter and setter pair shares one literal key, so both must change together
 * or a stored value is no longer read back. Every method checks prefs for null first: getters then
 * return a fixed fallback, and setters do nothing. Setters write with apply, so the in-memory
 * value changes at once while the disk write happens in the background with no result reported.
 */
package com.obralix.news.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    /**
     * Assigned once in the constructor and never reassigned, so the null checks below only take
     * effect if the default preferences lookup returned null.
     */
    private SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isShowExitDialog() {
        // A missing key counts as true, so the exit dialog shows until false is stored through
        // setShowExitDialog.
        return prefs != null && prefs.getBoolean("pref_show_exit_dialog", true);
    }

    public int getCurrentReadingNewsPosition() {
        // Returns -1 both when nothing is stored and when prefs is null, so callers cannot tell
        // the two cases apart.
        return prefs != null ? prefs.getInt("current_reading_news_position", -1) : -1;
    }

    public String getFontName() {
        if (prefs != null) {
            return prefs.getString("pref_font_name",
                    "Default");
        }
        return "Default";
    }

    public float getFontSizeInSp() {
        if (prefs != null) {
            // Falls back to 3.0 whether the key is absent or prefs is null.
            return prefs.getFloat("pref_font_size_in_sp",
                    3.0f);
        }
        return 3.0f;
    }

    public void setAutoPlayVideo(boolean isAutoPlay) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pref_auto_play_video", isAutoPlay);
            editor.apply();
        }
    }

    public void setShowExitDialog(boolean showExitDialog) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pref_show_exit_dialog", showExitDialog);
            editor.apply();
        }
    }

    public boolean isLoaded() {
        return prefs != null && prefs.getBoolean("pref_isload", false);
    }

    public boolean isComplexLayout() {
        // Uses || rather than &&, so a null prefs yields true, and a missing key also yields true.
        return prefs == null || prefs.getBoolean("pref_complex_layout", true);
    }

    public boolean isNightMode() {
        return prefs != null && prefs.getBoolean("pref_night_mode", false);
    }

    public boolean isAutoPlayVideo() {
        // An absent key gives true, but a null prefs gives false.
        return prefs != null && prefs.getBoolean("pref_auto_play_video", true);
    }

    public boolean isPushNotification() {
        // With prefs null this returns true, but with prefs present and the key never written it
        // returns false, so the two fallbacks differ.
        return prefs == null || prefs.getBoolean("pref_push_notification", false);
    }

    public boolean isAutoShowImage() {
        // Like isAutoPlayVideo, an absent key gives true and a null prefs gives false.
        return prefs != null && prefs.getBoolean("pref_auto_show_image", true);
    }

    public void setFontSizeInSp(float fontSizeInSp) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putFloat("pref_font_size_in_sp", fontSizeInSp);
            editor.apply();
        }
    }

    public void setComplexLayout(boolean complexLayout) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pref_complex_layout", complexLayout);
            editor.apply();
        }
    }

    public void setNightMode(boolean nightMode) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pref_night_mode", nightMode);
            editor.apply();
        }
    }

    public void setPushNotification(boolean autoPlay) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pref_push_notification", autoPlay);
            editor.apply();
        }
    }

    public void setAutoShowImage(boolean showImage) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pref_auto_show_image", showImage);
            editor.apply();
        }
    }

    public int getType() {
        return prefs != null ? prefs.getInt("pref_type", 0) : 0;
    }

    public float getVolumeVideo() {
        // Shares its key with setVolumeVideo; the fallback is 1.0 for both an absent key and a
        // null prefs.
        return prefs != null ? prefs.getFloat("pref_volumn_video", 1.0f) : 1.0f;
    }

    public void setFontName(String typeface) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pref_font_name", typeface);
            editor.apply();
        }
    }

    public void setType(int type) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("pref_type", type);
            editor.apply();
        }
    }

    public void setCurrentReadingNewsPosition(int position) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("current_reading_news_position", position);
            editor.apply();
        }
    }

    public void setVolumeVideo(float volume) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putFloat("pref_volumn_video", volume);
            editor.apply();
        }
    }

    /**
     * Stores the flag that isLoaded reads, which stays false until this writes true.
     */
    public void setLoaded(boolean loaded) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pref_isload", loaded);
            editor.apply();
        }
    }

}

/*
 * Serializable holder for one piece of content: a content string, a backup string, a tag, a
 * thumbnail Bitmap, two int type codes, and objects of types c_2 and k, each with a getter and a
 * setter. Only the strings and ints survive Java serialization.
 */
package com.obralix.news.data.models;

import android.graphics.Bitmap;

import com.google.android.gms.ads.n.c_2;
import com.google.android.gms.ads.n.k;

import java.io.Serializable;

public class HtmlContentElement implements Serializable {
    private String content;
    private String backupContent;
    /**
     * Initialized so getTag is non-null until setTag is given null.
     */
    private String tag = "";
    /**
     * The c_2, k and Bitmap fields are transient: Java serialization skips them, so they come back
     * null after a round trip and must be set again.
     */
    private transient c_2 facebookAd;
    private transient k admobAd;
    private transient Bitmap thumbnailBitmap;
    /**
     * Both type codes start at 0 until set and are kept through serialization.
     */
    private int videoType = 0;
    private int viewType = 0;

    public HtmlContentElement() {
    }

    public k getAdmobAd() {
        return admobAd;
    }

    public String getBackupContent() {
        return backupContent;
    }

    public String getContent() {
        return content;
    }

    public c_2 getFacebookAd() {
        return facebookAd;
    }

    public String getTag() {
        return tag;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAdmobAd(k admobAd) {
        this.admobAd = admobAd;
    }

    public void setBackupContent(String backupContent) {
        this.backupContent = backupContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFacebookAd(c_2 facebookAd) {
        this.facebookAd = facebookAd;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
        this.thumbnailBitmap = thumbnailBitmap;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

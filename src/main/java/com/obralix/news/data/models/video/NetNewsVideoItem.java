/*
 * Pairs a NetNewsDetail with the loading state and resolved address of its video. A new item
 * starts in STATE_INIT with no address, and callers move it through the state codes with setState.
 */
package com.obralix.news.data.models.video;

import com.obralix.news.data.models.hot.data.NetNewsDetail;

public class NetNewsVideoItem {
    /**
     * Codes for state; setState does not check its argument against these four values.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOAD_SUCCESS = 2;
    public static final int STATE_FAIL = 3;

    private NetNewsDetail detail;
    private int state;
    private String urlVideo;

    public NetNewsVideoItem(NetNewsDetail detail) {
        setDetail(detail);
        setUrlVideo(null);
        setState(STATE_INIT);
    }

    public NetNewsDetail getDetail() {
        return detail;
    }

    public void setDetail(NetNewsDetail detail) {
        this.detail = detail;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }
}

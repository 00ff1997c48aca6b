/*
 * Pairs a NetNewsContent with a search-package NetNewsData in one Serializable holder, so both can
 * be stored or passed together. It carries no Gson annotations.
 */
package com.obralix.news.data.models.hot;

import java.io.Serializable;

/**
 * Java serialization also needs both referenced objects to be serializable; NetNewsContent is.
 */
public class NetNewsCache implements Serializable {

    private NetNewsContent content;
    /**
     * The name is fully qualified because this package has its own, different NetNewsData class.
     */
    private com.obralix.news.data.models.hot.search.NetNewsData relatedContent;

    /**
     * @return The content
     */
    public NetNewsContent getContent() {
        return content;
    }

    /**
     * @return The relatedContent
     */
    public com.obralix.news.data.models.hot.search.NetNewsData getRelatedContent() {
        return relatedContent;
    }

    /**
     * @param content The content
     */
    public void setContent(NetNewsContent content) {
        this.content = content;
    }

    /**
     * @param relatedContent The relatedContent
     */
    public void setRelatedContent(com.obralix.news.data.models.hot.search.NetNewsData relatedContent) {
        this.relatedContent = relatedContent;
    }
}

/*
 * Pairs one single-article response with one related-articles response so both can travel together
 * through Java serialization; both fields stay null until set.
 */
package com.obralix.news.data.models.article;

import java.io.Serializable;

public class ArticleCache implements Serializable {
    private ArticleDataContent content;
    private ArticleObject relatedContent;

    public ArticleDataContent getContent() {
        return this.content;
    }

    public void setContent(ArticleDataContent content) {
        this.content = content;
    }

    public ArticleObject getRelatedContent() {
        return this.relatedContent;
    }

    public void setRelatedContent(ArticleObject relatedContent) {
        this.relatedContent = relatedContent;
    }
}

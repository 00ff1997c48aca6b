package com.obralix.news.data.models.article;

import c.d.c.x.a_2;
import c.d.c.x.c_2;

import java.util.List;

/**
 * A list of articles plus a long `last`. The articles field is null until set.
 */
public class ArticleData {
    @c_2("last")
    @a_2
    private long last;
    @c_2("articles")
    @a_2
    private List<Article> articles = null;

    public List<Article> getArticles() {
        return this.articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public long getLast() {
        return this.last;
    }

    public void setLast(long last) {
        this.last = last;
    }
}

/*
 * Shared string tables: font file choices and news source display names.
 */
package com.obralix.news.constants;

public interface NewsConstants {

    String[] fontFiles = {"Default", "baihoc.ttf", "scripti.ttf"};
    String[] sourceNames = {"Tin Tức", "Yan", "Blog Tâm Sự", "Vitalk"};
}

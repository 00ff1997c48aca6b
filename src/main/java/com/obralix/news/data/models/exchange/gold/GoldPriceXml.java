/*
 * Top of the gold-price XML tree. Each ratelist element under root becomes a CityXml, each CityXml
 * lists ItemXml cities, and each city lists ChildItem prices.
 */
package com.obralix.news.data.models.exchange.gold;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "root", strict = false)
public class GoldPriceXml {
    @ElementList(inline = true, entry = "ratelist")
    private List<CityXml> item;
    @Element(name = "title")
    private String title;
    @Element(name = "url")
    private String url;

    public List<CityXml> getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setItem(List<CityXml> item) {
        this.item = item;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * One gold price row, which Simple XML fills from the buy, sell and type attributes of an item
 * element. ItemXml keeps a list of these for each city.
 */
package com.obralix.news.data.models.exchange.gold;

import org.simpleframework.xml.Attribute;

/*
<item buy="7.550.000" sell="7.580.000" type="Vàng SJC 1L"></item>
*/
public class ChildItem {
    /**
     * Prices stay as raw text such as "7.550.000", with dot separators, and are not parsed here. A
     * missing attribute leaves null.
     */
    @Attribute(required = false)
    private String buy;
    @Attribute(required = false)
    private String sell;
    @Attribute(required = false)
    private String type;

    public String getBuy() {
        return buy;
    }

    public String getSell() {
        return sell;
    }

    public String getType() {
        return type;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public void setType(String type) {
        this.type = type;
    }
}

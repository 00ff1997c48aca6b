/*
 * Holds one exchange-rate row that Simple XML reads from the attributes of an Exrate element: a
 * currency code, a name, and buy, transfer and sell prices, each kept as the raw attribute text.
 * ExrateList collects these rows.
 */
package com.obralix.news.data.models.exchange.Currency;

import org.simpleframework.xml.Attribute;

/*
<Exrate CurrencyCode="USD" CurrencyName="US DOLLAR" Buy="22710.00" Transfer="22740" Sell="22850" />
*/
public class Exrate {
    /**
     * Every attribute is optional, so a missing one leaves its field null instead of failing the
     * parse, and callers must check for null.
     */
    @Attribute(required = false)
    private String CurrencyCode;
    @Attribute(required = false)
    private String CurrencyName;
    /**
     * Prices stay strings because the sample mixes formats, such as Buy="22710.00" beside
     * Transfer="22740", and this class does no numeric conversion.
     */
    @Attribute(required = false)
    private String Buy;
    @Attribute(required = false)
    private String Transfer;
    @Attribute(required = false)
    private String Sell;

    public String getBuy() {
        return Buy;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public String getCurrencyName() {
        return CurrencyName;
    }

    public String getSell() {
        return Sell;
    }

    public String getTransfer() {
        return Transfer;
    }

    public void setBuy(String buy) {
        Buy = buy;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setCurrencyName(String currencyName) {
        CurrencyName = currencyName;
    }

    public void setSell(String sell) {
        Sell = sell;
    }

    public void setTransfer(String transfer) {
        Transfer = transfer;
    }
}

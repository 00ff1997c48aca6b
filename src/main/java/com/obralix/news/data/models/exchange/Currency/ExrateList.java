/*
 * Root of the exchange-rate XML document, mapped by Simple XML into a list of Exrate rows.
 */
package com.obralix.news.data.models.exchange.Currency;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ExrateList", strict = false)
public class ExrateList {
    /**
     * With inline = true, each Exrate element sits directly under ExrateList, with no wrapping
     * list element.
     */
    @ElementList(inline = true, entry = "Exrate")
    private List<Exrate> exrateList;

    public List<Exrate> getExrateList() {
        return exrateList;
    }

    public void setExrateList(List<Exrate> exrateList) {
        this.exrateList = exrateList;
    }
}

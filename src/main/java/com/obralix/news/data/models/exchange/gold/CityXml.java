package com.obralix.news.data.models.exchange.gold;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
<ratelist>
  <city name="Hà Nội"></city>

  <city name="Ðà Nẵng"></city>

  <city name="Nha Trang"></city>

  <city name="Cà Mau"></city>

  <city name="Buôn Ma Thuột"></city>

  <city name="Bình Phước"></city>

  <city name="Huế"></city>

  <city name="Biên Hòa"></city>

  <city name="Miền Tây"></city>

  <city name="Quảng Ngãi"></city>
</ratelist>
*/
@Root(name = "ratelist", strict = false)
public class CityXml {
    /**
     * Despite the class names, this class binds the ratelist element, and each inline city entry
     * under it binds an ItemXml.
     */
    @ElementList(inline = true, entry = "city")
    private List<ItemXml> item;
    /**
     * unit and updated are optional ratelist attributes; absent ones stay null.
     */
    @Attribute(required = false)
    private String unit;
    @Attribute(required = false)
    private String updated;

    public List<ItemXml> getItem() {
        return item;
    }

    public String getUnit() {
        return unit;
    }

    public String getUpdated() {
        return updated;
    }

    public void setItem(List<ItemXml> item) {
        this.item = item;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}

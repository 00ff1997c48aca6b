/*
 * One city element of a gold rate list, holding its name attribute and its item children parsed as
 * ChildItem rows.
 */
package com.obralix.news.data.models.exchange.gold;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/*
    <city name="Hà Nội"></city>
*/
@Root(name = "city", strict = false)
public class ItemXml {

  @Attribute(required = false)
  private String name;

  /**
   * The inline entries are the item elements nested directly inside city. This field has package
   * access, unlike the private fields beside it.
   */
  @ElementList(inline = true, entry = "item")
  List<ChildItem> itemList;

  public List<ChildItem> getItemList() {
    return itemList;
  }

  public String getName() {
    return name;
  }

  public void setItemList(List<ChildItem> itemList) {
    this.itemList = itemList;
  }

  public void setName(String name) {
    this.name = name;
  }
}

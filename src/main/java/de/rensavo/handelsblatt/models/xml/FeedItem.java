/*
 * Maps one RSS item element to its title and pubDate text. The date stays an unparsed string, and
 * other child elements are ignored.
 */
package de.rensavo.handelsblatt.models.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item", strict = false)
public class FeedItem {
  @Element(name = "title")
  public String title;

  @Element(name = "pubDate")
  public String dateString;
}

/*
 * Maps a meta element to three optional attributes. Any attribute that is missing stays null.
 */
package de.rensavo.handelsblatt.models.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "meta", strict = false)
public class Meta {
  @Attribute(name = "name", required = false)
  public String name;

  @Attribute(name = "content", required = false)
  public String content;

  @Attribute(name = "internal-urls", required = false)
  public String internalUrls;
}

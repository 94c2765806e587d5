/*
 * Maps a forward element, reading only its url attribute.
 */
package de.rensavo.handelsblatt.models.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "forward")
public class Forward {
  @Attribute
  public String url;
}

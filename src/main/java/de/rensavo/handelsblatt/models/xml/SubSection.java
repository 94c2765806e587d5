/*
 * Maps a subsection element to its caption and href attributes, both required.
 */
package de.rensavo.handelsblatt.models.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "subsection", strict = false)
public class SubSection {
  @Attribute
  public String caption;

  @Attribute
  public String href;
}

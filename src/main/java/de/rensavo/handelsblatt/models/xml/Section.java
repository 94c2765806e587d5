/*
 * Maps a section element to its caption and the subsection children listed directly inside it,
 * reading each child as a SubSection.
 */
package de.rensavo.handelsblatt.models.xml;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "section", strict = false)
public class Section {
  @Attribute
  public String caption;

  @ElementList(inline = true, entry = "subsection")
  public List<SubSection> subsections;
}

/*
 * Maps an RSS document to the item elements found directly inside its channel element. Since the
 * root is not strict, other content is skipped.
 */
package de.rensavo.handelsblatt.models.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "rss", strict = false)
public class FeedRoot {
  @Path(value = "channel")
  @ElementList(inline = true)
  public List<FeedItem> feedItems;

}

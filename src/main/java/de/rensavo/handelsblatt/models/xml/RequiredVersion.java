/*
 * Maps a minimalRequiredVersion element to its platform attribute and its body text.
 */
package de.rensavo.handelsblatt.models.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "minimalRequiredVersion")
public class RequiredVersion {
  @Attribute(name = "platform")
  public String platform;

  /**
   * The element text must parse as an integer, or deserialization fails.
   */
  @Text
  public int version;
}

/*
 * Maps an application manifest using paths: meta entries under head, the killswitch url attribute
 * and version list, and the sections under issues/navigation. Since the root is not strict, other
 * content is skipped.
 */
package de.rensavo.handelsblatt.models.xml;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "applicationmanifest", strict = false)
public class Manifest {
  @Path(value = "head")
  @ElementList(inline = true)
  public List<Meta> metas;

  /**
   * This attribute sits on the killswitch element and is required, so parsing fails when it is
   * missing.
   */
  @Attribute(required = true)
  @Path(value = "killswitch")
  public String url;

  @Path(value = "killswitch")
  @ElementList
  public List<RequiredVersion> minimalRequiredVersions;

  @Path(value = "issues/navigation")
  @ElementList(inline = true)
  public List<Section> sections;
}

/*
 * Maps a killswitch element to its forward target and its version list.
 */
package de.rensavo.handelsblatt.models.xml;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "killswitch", strict = false)
public class KillSwitch {

  @Element
  public Forward forward;

  /**
   * inline false means the entries sit inside a minimalRequiredVersions wrapper element, not
   * directly in killswitch.
   */
  @ElementList(name = "minimalRequiredVersions", inline = false)
  public List<RequiredVersion> versions;

}

package net.draravo.user.group;

/**
 * A group that players belong to (team, staff) and how it is shown.
 */
public class LabyGroup {

  private short id;
  private String name;
  private EnumGroupDisplayType display_type;

  public short getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public EnumGroupDisplayType getDisplayType() {
    return this.display_type;
  }
}

package com.alrobex.connect.api.role;

import com.alrobex.connect.RoleDisplayType;

/**
 * All information about a role.
 */
public interface Role {

  /**
   * Get the unique name.
   *
   * @return The unique name.
   */
  String getName();

  /**
   * Get the unique id.
   *
   * @return The unique id.
   */
  int getId();

  /**
   * Get the nicer localized name.
   *
   * @return The nicer name.
   */
  String getNiceName();

  /**
   * Get the priority.
   *
   * @return The priority
   */
  int getPriority();

  /**
   * Get the color of a badge displayed in-game.
   *
   * @return The hex color code of the badge.
   */
  String getColorIngameBadge();

  /**
   * Get the color of a badge displayed in-game in a minecraft chat.
   *
   * @return The color in the section format.
   */
  String getColorMinecraft();

  /**
   * Get the tag name.
   *
   * @return The tag name.
   */
  String getTagName();

  /**
   * Get the display type.
   *
   * @return The display type.
   */
  RoleDisplayType getDisplayType();

  /**
   * Is the role a staff role.
   *
   * @return <code>true</code> if the role is a staff role.
   */
  boolean isStaff();

  /**
   * Get a short name.
   *
   * @return The short name. <code>null</code> if non was defined.
   */
  String getShortName();

  /**
   * Get the localized name of the category this role is in.
   *
   * @return The localized name of the category.
   */
  String getCategoryNiceName();
}

package com.alrobex.connect.api.role;

import com.alrobex.connect.api.CachedObject;

import java.util.List;
import java.util.Optional;

/**
 * Information about possible roles.
 */
public interface Roles extends CachedObject {

  /**
   * Get a list of all existing roles.
   *
   * @return A list of all roles.
   */
  List<Role> getRoles();

  /**
   * Get a role by its id.
   *
   * @param id The id of the role that should be found.
   *
   * @return The searched role.
   */
  Optional<Role> getRole(int id);
}

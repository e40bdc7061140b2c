/*
 * Loads the full role list lazily from the session's role system, converting each internal role
 * with DefaultRole.create. Lookups by id run as a linear search over the currently loaded list.
 */
package com.alrobex.connect.api.impl.role;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.role.Role;
import com.alrobex.connect.api.role.Roles;

import java.util.List;
import java.util.Optional;

public class DefaultRoles implements Roles {

    private final LoadableValue<List<Role>> roles;

    public DefaultRoles(LabyConnectApi labyConnect) {
        this.roles = LoadableValue.async(labyConnect,
                "roles", () -> FutureUtils.mapAsync(labyConnect.getSession().getRoleSystem().getRoles(), roles -> FutureUtils.mapList(roles, DefaultRole::create)));
    }

    @Override
    public List<Role> getRoles() {
        return this.roles.getValue();
    }

    @Override
    public Optional<Role> getRole(int roleId) {
        // Returns the first role whose id matches, in list order; if the id is absent, the result
        // is Optional.empty.
        return getRoles().stream().filter(role -> role.getId() == roleId).findFirst();
    }

    @Override
    public void invalidate() {
        this.roles.invalidate();
    }
}

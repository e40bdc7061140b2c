/*
 * Builds a read-only snapshot of an internal role. create starts all eleven property lookups at
 * once, and each stage writes one field of a fresh instance. The returned future yields that
 * instance after CompletableFuture.allOf reports every lookup done. The private constructor limits
 * creation to this factory, and the getters only return the stored fields.
 */
package com.alrobex.connect.api.impl.role;

import com.alrobex.connect.RoleDisplayType;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.role.Role;

import java.util.concurrent.CompletableFuture;

public class DefaultRole implements Role {

    /**
     * Fields are not final because create assigns each one from a future callback after the
     * constructor has run.
     */
    private String name;
    private int id;
    private String niceName;
    private int priority;
    private String colorIngameBadge;
    private String colorMinecraft;
    private String tagName;
    private RoleDisplayType displayType;
    private boolean staff;
    private String shortName;
    private String categoryNiceName;

    private DefaultRole() {
    }

    public static CompletableFuture<Role> create(com.alrobex.connect.internal.Role role) {
        // All eleven callbacks share this one instance, and each writes a distinct field, so no
        // two callbacks touch the same field.
        DefaultRole out = new DefaultRole();
        // allOf completes only after every thenAccept stage has run, so the mapped instance has
        // all its fields set; if any lookup fails, allOf completes exceptionally. id, priority and
        // staff unbox the future's value, so a null result makes that stage fail.
        return FutureUtils.map(CompletableFuture.allOf(
                role.getName().thenAccept(name -> out.name = name),
                role.getId().thenAccept(id -> out.id = id),
                role.getNiceName().thenAccept(niceName -> out.niceName = niceName),
                role.getPriority().thenAccept(priority -> out.priority = priority),
                role.getColorIngameBadge().thenAccept(colorIngameBadge -> out.colorIngameBadge = colorIngameBadge),
                role.getColorMinecraft().thenAccept(colorMinecraft -> out.colorMinecraft = colorMinecraft),
                role.getTagName().thenAccept(tagName -> out.tagName = tagName),
                role.getDisplayType().thenAccept(displayType -> out.displayType = displayType),
                role.isStaff().thenAccept(staff -> out.staff = staff),
                role.getShortName().thenAccept(shortName -> out.shortName = shortName),
                role.getCategoryNiceName().thenAccept(categoryNiceName -> out.categoryNiceName = categoryNiceName)
        ), unused -> out);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getNiceName() {
        return this.niceName;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    @Override
    public String getColorIngameBadge() {
        return this.colorIngameBadge;
    }

    @Override
    public String getColorMinecraft() {
        return this.colorMinecraft;
    }

    @Override
    public String getTagName() {
        return this.tagName;
    }

    @Override
    public RoleDisplayType getDisplayType() {
        return this.displayType;
    }

    @Override
    public boolean isStaff() {
        return this.staff;
    }

    @Override
    public String getShortName() {
        return this.shortName;
    }

    @Override
    public String getCategoryNiceName() {
        return this.categoryNiceName;
    }
}

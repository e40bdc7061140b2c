/*
 * Enumerates four display placements for a role, from NONE to OTHER.
 */
package com.alrobex.connect;

public enum RoleDisplayType {
    NONE,
    ABOVE_HEAD,
    BESIDE_NAME,
    OTHER
}

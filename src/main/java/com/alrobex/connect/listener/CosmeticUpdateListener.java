/*
 * Callback interface taking only the string id of an updated cosmetic.
 */
package com.alrobex.connect.listener;

public interface CosmeticUpdateListener {
    void onCosmeticUpdate(String cosmeticID);
}

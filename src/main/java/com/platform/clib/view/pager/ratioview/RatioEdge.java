/*
 * Sizing modes; each ratio view picks one by its fix-edge attribute's ordinal.
 */
package com.platform.clib.view.pager.ratioview;

public enum RatioEdge {
    none,
    width,
    height,
    phone,
}

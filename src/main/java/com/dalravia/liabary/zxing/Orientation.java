/*
 * Two screen orientations, portrait and landscape, as a fixed enum with no other state.
 */
package com.dalravia.liabary.zxing;

public enum Orientation {
    PORTRAIT, LANDSCAPE
}

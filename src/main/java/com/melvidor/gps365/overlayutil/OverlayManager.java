package com.melvidor.gps365.overlayutil;

/**
 * Base of a group of overlays put on a map together; the locate screens keep one as their route
 * overlay.
 */
public abstract class OverlayManager {
}

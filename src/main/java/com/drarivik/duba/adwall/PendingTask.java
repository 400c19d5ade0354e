/*
 * Empty marker type for a task handed from AdWallManager to AdWallActivity.
 */
package com.drarivik.duba.adwall;

public abstract interface PendingTask {
}

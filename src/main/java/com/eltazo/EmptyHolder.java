/*
 * Declares no members and holds neither state nor behaviour.
 */
package com.eltazo;

public final class EmptyHolder {
}

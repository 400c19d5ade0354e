/*
 * Declares an empty final class with no members.
 */
package com.eltazo.util;

public final class EmptyHolder {
}

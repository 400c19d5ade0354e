package com.eltazo;

/**
 * Container class for attribute identifiers.
 */
public final class AttrIds {
    /**
     * Six consecutive ints, each one greater than the one before.
     */
    public static final int[] values = {
            2130771968, 2130771969, 2130771970, 2130771971,
            2130771972, 2130771973
    };
}

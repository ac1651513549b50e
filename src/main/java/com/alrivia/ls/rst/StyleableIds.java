package com.alrivia.ls.rst;

/**
 * Attribute resource ids of a styleable.
 */
public final class StyleableIds {

	/**
	 * Keep ascending order; each position is that attribute's styleable index.
	 */
	public static final int[] attrIds = new int[] { 0x7f010000, 0x7f010001, 0x7f010002 };
}

/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.alrivia.ls.rst;

@SuppressWarnings("unused")
public final class ReservedHolder {
}

/*
 * Declares a public final class with no members.
 */
package com.ixmevio.ti100;

public final class EmptyResources {
}

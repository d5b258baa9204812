/*
 * An empty utility class with no members.
 */
package com.cyvolio.common.accelerator.base;

public class Util {
}

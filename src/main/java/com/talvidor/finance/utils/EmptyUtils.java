/*
 * Declares an empty utility class with no members.
 */
package com.talvidor.finance.utils;

public class EmptyUtils {


}

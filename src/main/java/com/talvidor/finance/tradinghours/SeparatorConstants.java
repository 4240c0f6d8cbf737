/*
 * Holds one shared separator string constant, a hyphen.
 */
package com.talvidor.finance.tradinghours;

public class SeparatorConstants {

    public static final String SEPARATOR = "-";
}

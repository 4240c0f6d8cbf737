/*
 * Gathers shared string constants, such as punctuation marks, boolean and small-number texts,
 * placeholder labels and an accent color, so callers compare and join text against one copy of
 * each value.
 */
package com.talvidor.finance.constants;

public class Constants {
	/**
	 * Kept as a #-prefixed hex string, the form android.graphics.Color.parseColor accepts.
	 */
	public static final String ACCENT_COLOR_HEX = "#fe6e5d";
	public static final String TRUE_STRING = "true";
	public static final String FALSE_STRING = "false";
	public static final String EMPTY = "";
	public static final String SPACE = " ";
	public static final String DOT = ".";
	public static final String COMMA = ",";
	public static final String SEMICOLON = ";";
	public static final String COLON = ":";
	public static final String HASH = "#";
	public static final String EQUALS = "=";
	public static final String QUOTE = "'";
	public static final String TRIPLE_COLON = ":::";
	public static final String DASH = "-";
	public static final String SLASH = "/";
	public static final String BACKSLASH = "\\";
	public static final String BRACKETS = "[]";
	public static final String ZERO = "0";
	public static final String ONE = "1";
	public static final String TWO = "2";
	public static final String HUNDRED = "100";
	public static final String FALSE_VALUE = "false";
	public static final String TRUE_VALUE = "true";
	public static final String NO_RATING = "无评分";
	public static final String NONE_TEXT = "无";
	public static final String NULL_STRING = "null";
	/**
	 * Read once at class initialization from the line.separator system property, so it follows the
	 * running platform.
	 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}

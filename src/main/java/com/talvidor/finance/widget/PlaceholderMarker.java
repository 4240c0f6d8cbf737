/*
 * Empty package-private class with no fields or methods.
 */
package com.talvidor.finance.widget;

class PlaceholderMarker {
}

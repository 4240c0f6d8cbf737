/*
 * Package-private class with no members.
 */
package com.talvidor.finance.utils.selection;

class EmptyHolder {
}

/*
 * Declares a package-private class with no members and no behaviour.
 */
package com.talvidor.finance.utils.custom;

class EmptyHolder {

}

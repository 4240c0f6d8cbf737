/*
 * Declares an empty class visible only within this package.
 */
package com.talvidor.finance.utils;

class PackagePrivateEmpty {
}

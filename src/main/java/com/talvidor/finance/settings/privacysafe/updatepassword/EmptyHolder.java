/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talvidor.finance.settings.privacysafe.updatepassword;

class EmptyHolder {
}

/*
 * Declares an empty package-private class with no members.
 */
package com.talvidor.finance.settings.mystockviewset;

class Placeholder {
}

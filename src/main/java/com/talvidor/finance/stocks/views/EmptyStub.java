/*
 * Empty package-private class; it declares no fields, methods or constructors.
 */
package com.talvidor.finance.stocks.views;

class EmptyStub {
}

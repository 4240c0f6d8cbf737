package com.talvidor.finance.portfolio.sync;

/**
 * Simple class to store a string value
 */
public class StringHolder {

  public StringHolder(String value) {
    this.value = value;
  }

  /**
   * Public mutable field, so it can be changed after construction.
   */
  public String value;
}

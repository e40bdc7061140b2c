package com.alrobex.connect.api.log;

/**
 * The default logger for internal errors thrown during async operations that does nothing.
 */
public class NOPLabyConnectLogger implements LabyConnectLogger {

  /**
   * Shared instance; the private constructor keeps it the only one.
   */
  public static final LabyConnectLogger INSTANCE = new NOPLabyConnectLogger();

  private NOPLabyConnectLogger() {}

  @Override
  public void error(String message, Throwable throwable) {

  }
}

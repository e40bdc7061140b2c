package com.alrobex.connect.api.log;

/**
 * A logger for internal errors thrown during async operations.
 */
public interface LabyConnectLogger {

  /**
   * Receives errors from async operations that have no caller left to report them to.
   */
  void error(String message, Throwable throwable);
}

package com.gun0912.tedpermission.log;

/**
 * Logging hooks; both methods do nothing.
 */
public abstract class PermissionLog
{

  /**
   * Static hooks; any message, null included, is ignored.
   */
  public static void logDebug(String message)
  {
  }

  public static void logWarning(String message)
  {
  }
}

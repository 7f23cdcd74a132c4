/*
 * Plain holder that pairs a granted flag with a list of permission names; both fields are public
 * and mutable.
 */
package com.gun0912.tedpermission.bus;

import java.util.ArrayList;

public class PermissionResult
{
  public boolean granted;
  public ArrayList<String> permissions;

  public PermissionResult(boolean granted, ArrayList<String> permissions)
  {
    this.granted = granted;
    this.permissions = permissions;
  }
}

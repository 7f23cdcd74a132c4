// Stand-in for TedPermission's PermissionListener (obfuscated a_2): the missing half of the
// vendored permission library.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface a_2 {

    /** onPermissionGranted */
    void a();

    /** onPermissionDenied */
    void a(ArrayList<String> deniedPermissions);
}

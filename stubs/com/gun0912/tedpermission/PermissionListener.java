/*
 * Stand-in for the TedPermission runtime-permission library (no registry here serves it): what a
 * check reports, once. See TedPermission.
 */
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}

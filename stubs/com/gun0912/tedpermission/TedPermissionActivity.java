/*
 * Stand-in for the TedPermission runtime-permission library (no registry here serves it): the
 * invisible screen that asks the system for the permissions TedPermission found missing, closes,
 * and reports to the waiting listener: granted, or denied with those still refused (a dismissed
 * request counts as refused).
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class TedPermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    /** The listener of the check being asked, handed over by TedPermission.Builder.check(). */
    static PermissionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = TedPermission.missing(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS));
        PermissionListener waiting = listener;
        listener = null;
        finish();
        if (denied.isEmpty()) {
            waiting.onPermissionGranted();
        } else {
            waiting.onPermissionDenied(denied);
        }
    }
}

/*
 * Guards MarketInfoActivity's phone call with the CALL_PHONE runtime permission. If the permission
 * is already held, it calls callPhone at once; otherwise it requests the permission with code 0.
 * onRequestPermissionsResult sends the answer back to the activity as callPhone, showNeverAskAgain
 * or showDenied.
 */
package com.market.liwanjia.view.activity.near;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MarketInfoActivityPermissionsDispatcher {
  private static final int REQUEST_CALLPHONE = 0;

  private static final String[] PERMISSION_CALLPHONE = new String[] {"android.permission.CALL_PHONE"};

  private MarketInfoActivityPermissionsDispatcher() {
  }

  static void callPhoneWithPermissionCheck(MarketInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
      target.callPhone();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }
  }

  static void onRequestPermissionsResult(MarketInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
      // Succeeds only when every entry in grantResults is granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.callPhone();
      } else  {
        // After a denial, a false rationale flag means the user chose not to be asked again, so
        // the settings dialog is shown instead of the plain denial toast.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
          target.showNeverAskAgain();
        } else {
          target.showDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}

/*
 * Result receiver that tells SoftInputHelper the soft keyboard is hidden when result code 1 or 3
 * arrives.
 */
package com.ralsadex.ff.component.utils.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

final class KeyboardUtils$1 extends ResultReceiver {
   protected KeyboardUtils$1() {
      super((Handler)null);
   }

   @Override
   protected void onReceiveResult(int resultCode, Bundle resultData) {
      if (resultCode == 1 || resultCode == 3) {
         SoftInputHelper.onSoftInputHidden();
      }

   }
}

package com.ralsadex.ttvs.secure;

import android.app.Service;

/**
 * Base service of the TTVS module classes (BaseService); adds nothing to android.app.Service.
 */
public abstract class SafeService extends Service {
}

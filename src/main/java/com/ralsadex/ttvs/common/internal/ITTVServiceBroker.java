package com.ralsadex.ttvs.common.internal;

import android.os.IInterface;

/**
 * Binder side of a TTVS module service, created by BaseService from the broker class CompactApi names.
 */
public interface ITTVServiceBroker extends IInterface {
}

/*
 * Service base that registers its name once at creation instead of on every bind.
 */
package org.ralsadex.ttvs;

public class BackBaseService extends BaseService
{

  protected BackBaseService() {
    super(null, null);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    registerOnBind = false;
    registerService();
  }
}

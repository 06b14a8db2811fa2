package com.ralsadex.ttvs.common.api;

import android.content.Context;

import org.ralsadex.ttvs.connection.ApiCall;
import org.ralsadex.ttvs.connection.ConnectionClient;
import org.ralsadex.ttvs.connection.ConnectionManager;

import task.Task;
import task.TaskCompletionSource;

/**
 * Client side of an Api: each call runs through ConnectionManager once the Api's connection client
 * is connected, and its result comes back as a Task.
 */
public class ApiClient<O extends Api.ApiOptions> {

  public final Api<O> api;
  private final Context context;
  private final O options;

  public ApiClient(Context context, Api<O> api) {
    this.context = context;
    this.api = api;
    // APIs built with this constructor take no options.
    this.options = null;
  }

  public O getOptions() {
    return options;
  }

  protected <R, A extends ConnectionClient> Task<R> execute(ApiCall<R, A> call) {
    TaskCompletionSource<R> tcs = new TaskCompletionSource<>();
    ConnectionManager.getInstance(context).execute(this, call, tcs);
    return tcs.getTask();
  }
}

/*
 * Pairs a numeric code with a message to describe the outcome of a remote call.
 */
package com.ralsadex.ttvs.common.api;

/**
 * Outcome of a remote API call.
 */
public final class Status {

  public static final Status SUCCESS = new Status(0, "SUCCESS");
  public static final Status INTERNAL_ERROR = new Status(8, "INTERNAL_ERROR");

  private final int statusCode;
  private final String statusMessage;

  /**
   * The constructor is private, so SUCCESS (code 0) and INTERNAL_ERROR (code 8) are the only
   * instances. toString is the only way their code and message are exposed.
   */
  private Status(int statusCode, String statusMessage) {
    this.statusCode = statusCode;
    this.statusMessage = statusMessage;
  }

  @Override
  public String toString() {
    return "Status{statusCode=" + statusCode + ", statusMessage=" + statusMessage + "}";
  }
}

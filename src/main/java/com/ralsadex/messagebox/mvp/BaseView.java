/*
 * Minimal view contract: presenters report failures through showError.
 */
package com.ralsadex.messagebox.mvp;

public interface BaseView {
    void showError(String message);
}

/*
 * View that, beyond showError, receives an accepted update reply.
 */
package com.ralsadex.messagebox.mvp.view;

import com.ralsadex.messagebox.bean.UpdateBean;
import com.ralsadex.messagebox.mvp.BaseView;

public interface UpdateView extends BaseView {
    void showUpdate(UpdateBean updateBean);
}

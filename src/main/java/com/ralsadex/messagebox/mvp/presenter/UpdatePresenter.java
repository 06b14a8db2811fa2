/*
 * Runs the app-update check. It builds the request from UpdateApi, executes it through ApiExecutor
 * and keeps the subscription under the key "aboutKey". A reply reaches the view as showUpdate only
 * when it passes the status and result checks; a failure reaches it as showError with the
 * throwable's message.
 */
package com.ralsadex.messagebox.mvp.presenter;

import android.content.Context;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.messagebox.api.UpdateApi;
import com.ralsadex.messagebox.bean.UpdateBean;
import com.ralsadex.messagebox.mvp.BasePresenter;
import com.ralsadex.messagebox.mvp.view.UpdateView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class UpdatePresenter extends BasePresenter<UpdateView> {

    public UpdatePresenter(UpdateView view) {
        super(view);
    }

    public void checkUpdate(Context context){
        Disposable disposable = ApiExecutor.execute(new UpdateApi(context).build(), new ApiSubscriber<UpdateBean>() {
            @Override
            public void onError(Throwable e) {
                disposeDisposable("aboutKey");
                // The view field can be null, so every call to it is guarded.
                if (view != null) {
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(UpdateBean updateBean) {
                // Cancels the stored subscription once a reply has arrived.
                disposeDisposable("aboutKey");
                String errcode = updateBean.getErrcode();
                List<UpdateBean.UpdateResultBean> result = updateBean.getResult();
                // Requires all four conditions. errcode "200" with one entry leads to showUpdate,
                // while "404", a null list or an empty list shows nothing and reports no error. A
                // non-numeric errcode makes parseInt throw NumberFormatException inside onNext.
                if (errcode != null && Integer.parseInt(errcode) == 200 && result != null && result.size() > 0) {
                    if (view != null) {
                        view.showUpdate(updateBean);
                    }
                }
            }
        });
        // Stored under the same key that both callbacks dispose, so a later checkUpdate replaces
        // this entry.
        addDisposable("aboutKey", disposable);
    }

}

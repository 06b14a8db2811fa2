/*
 * Template for the app's fragments. onCreateView inflates the subclass layout, creates its
 * presenter, finds the views and then attaches listeners. onViewCreated calls initData once all of
 * that exists.
 */
package com.ralsadex.messagebox.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.messagebox.mvp.BasePresenter;

public abstract   class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Created each time the view is created, so a recreated view gets a new presenter; it
        // stays null if a subclass returns null.
        presenter = createPresenter();
        bindViews(view);
        bindListeners();
        return view;
    }

    protected abstract void bindListeners();

    protected abstract P createPresenter();

    protected abstract void bindViews(View view);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
}

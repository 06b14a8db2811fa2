/*
 * Sample activity that adds no behavior of its own beyond its base class, only overriding
 * getModuleName to return a fixed module name.
 */
package org.ralsadex.ttvs.example;

import android.os.Bundle;

import androidx.annotation.Nullable;

import org.ralsadex.ttvs.BaseFragmentActivity;

/**
 * 模块Demo
 */
public class ExampleFragmentActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getModuleName() {
        return "weather";
    }
}

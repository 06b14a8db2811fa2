package com.ralsadex.messagebox_core.callback.entity;

/**
 * A message category as the server lists it (GetCategorysIQ / UpdateIQ categories).
 */
public class Category {
    private String code;
    private String name;
    private String normalUrl;
    private String focusUrl;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public void setFocusUrl(String focusUrl) {
        this.focusUrl = focusUrl;
    }
}

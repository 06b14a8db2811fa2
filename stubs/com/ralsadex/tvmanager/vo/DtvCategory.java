package com.ralsadex.tvmanager.vo;

/**
 * Stand-in for the TV platform's channel category (bouquet) entry (vendor tvmanager library).
 */
public class DtvCategory {
    public int catetoryIndex;
    public String categoryName;
}

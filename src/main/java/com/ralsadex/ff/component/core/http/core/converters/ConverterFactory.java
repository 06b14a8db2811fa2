package com.ralsadex.ff.component.core.http.core.converters;

import com.ralsadex.ff.component.utils.common.JsonUtils;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The gson converter of the http core, over JsonUtils' shared Gson.
 */
public final class ConverterFactory {
    private ConverterFactory() {
    }

    public static Converter.Factory create() {
        return GsonConverterFactory.create(JsonUtils.getDefaultGson());
    }
}

/*
 * Supplies the settings RetrofitClient builds from: one RequestInterceptor, Scalars and then Gson
 * converter factories, and no cache. The lists are created in the constructor and returned
 * directly, so any change a caller makes to them shows up in later reads.
 */
package com.melneno.mylibrary.network.config;

import java.util.ArrayList;
import java.util.List;

import com.melneno.mylibrary.network.interceptor.RequestInterceptor;

import okhttp3.Cache;
import okhttp3.Interceptor;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ClientConfig {
    private List<Converter.Factory> converterFactories;
    private List<Interceptor> interceptors;
    public ClientConfig() {
        initInterceptors();
        initConverters();
    }

    private void initConverters() {
        converterFactories = new ArrayList();
        // Retrofit consults converter factories in order, so scalars handle String and primitive
        // bodies before Gson takes everything else.
        converterFactories.add(ScalarsConverterFactory.create());
        converterFactories.add(GsonConverterFactory.create());
    }

    private void initInterceptors() {
        interceptors = new ArrayList<>();
        interceptors.add(new RequestInterceptor());
    }

    public List<Converter.Factory> getConverterFactories() {
        return converterFactories;
    }

    public List<Interceptor> getInterceptors() {
        if (interceptors == null) return new ArrayList<>();
        return interceptors;
    }

    public Cache getCache() {
        // Returning null makes RetrofitClient skip the cache step.
        return null;
    }
}

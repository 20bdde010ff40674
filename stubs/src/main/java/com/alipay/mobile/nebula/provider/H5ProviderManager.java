package com.alipay.mobile.nebula.provider;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the H5 container's provider registry: objects the app hands in by name.
 */
public class H5ProviderManager {
    private final Map<String, Object> providers = new HashMap<>();

    public void setProvider(String name, Object provider) {
        providers.put(name, provider);
    }

    @SuppressWarnings("unchecked")
    public <T> T getProvider(String name) {
        return (T) providers.get(name);
    }
}

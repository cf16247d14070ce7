/*
 * Static pass-throughs to SystemServiceRegistryWrapper: look up a service fetcher by name, read a
 * cached fetcher's cache index, and pass null as the cached instance of a static fetcher.
 */
package com.oplus.tingle.ipc.serviceproxy;

import com.color.inner.app.SystemServiceRegistryWrapper;

public class CommonServiceProxyOplusCompat {

    public static Object getFetcherCompat(String name) {
        return SystemServiceRegistryWrapper.getFetcher(name);
    }

    /**
     * Both setters make the identical wrapper call with null.
     */
    public static void setStaticApplicationFetcherCompat(Object fetcher) {
        SystemServiceRegistryWrapper.StaticServiceFetcherWrapper.setCachedInstance(fetcher,
                null);
    }
    public static void setStaticServiceFetcherCompat(Object fetcher) {
        SystemServiceRegistryWrapper.StaticServiceFetcherWrapper.setCachedInstance(fetcher,
                null);
    }
    public static Object getCacheIndexCompat(Object fetcher) {
         return SystemServiceRegistryWrapper.CachedServiceFetcherWrapper.getCacheIndex(fetcher);
    }
}

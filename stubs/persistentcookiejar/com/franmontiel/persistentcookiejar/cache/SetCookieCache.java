// Stand-in for PersistentCookieJar (not served by any registry): cookie set keyed by name, domain, path, secure and hostOnly.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = cookie.name() + "|" + cookie.domain() + "|" + cookie.path() + "|" + cookie.secure() + "|" + cookie.hostOnly();
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}

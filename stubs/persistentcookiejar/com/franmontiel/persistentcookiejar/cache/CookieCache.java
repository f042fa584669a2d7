// Stand-in for PersistentCookieJar (not served by any registry): in-memory cookie store.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies, replacing any with the same name, domain, path, secure and hostOnly. */
    void addAll(Collection<Cookie> cookies);
}

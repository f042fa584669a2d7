package com.android.com.newqz.ui.tk.cache;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Preloading for the video pages: every page built registers its address with its position, and
 * once the pager settles the next pages in the direction of travel are copied into the cache, so
 * they start from the local copy.
 */
public class PlayerManager {

    /** How many pages ahead of the playing one are preloaded. */
    private static final int PRELOAD_AHEAD = 2;

    private static PlayerManager instance;

    private final Context context;
    private final ProxyCacheHelper cache;
    /** Address -> page position of every page built and not yet dropped. */
    private final Map<String, Integer> pages = new HashMap<>();
    private boolean scrolling;
    /** The page the pager last settled on. */
    private int current;

    private PlayerManager(Context context) {
        this.context = context;
        this.cache = ProxyCacheHelper.getInstance(context);
    }

    public static synchronized PlayerManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PlayerManager(app);
        }
        return instance;
    }

    /** Registers a built page; it is preloaded when it comes within reach of the playing page. */
    public void prepare(String url, int position) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        pages.put(url, position);
        if (!scrolling && position >= 0 && Math.abs(position - current) <= PRELOAD_AHEAD) {
            cache.preload(url);
        }
    }

    /** Registers and preloads right away (a clip about to be shown, outside any pager: position -1). */
    public void play(String url, int position) {
        prepare(url, position);
        cache.preload(url);
    }

    /** The page was dropped: forget it and stop its preload. */
    public void remove(String url) {
        pages.remove(url);
        cache.cancel(url);
    }

    /** The address to hand the player: the cached copy when there is one. */
    public String getPlayUrl(String url) {
        return cache.getProxyUrl(url);
    }

    /** The pager came to rest on position: preload the pages ahead (above it when moving up). */
    public void onPageSettled(int position, boolean isScrollUp) {
        scrolling = false;
        current = position;
        for (Map.Entry<String, Integer> page : pages.entrySet()) {
            int ahead = isScrollUp ? position - page.getValue() : page.getValue() - position;
            if (ahead >= 1 && ahead <= PRELOAD_AHEAD) {
                cache.preload(page.getKey());
            }
        }
    }

    /** While the user drags, no new preload starts (the playing video has the network). */
    public void onPageScrolling(int position, boolean isScrollUp) {
        scrolling = true;
    }

    /** The feed closed: stop every preload and forget the pages (copies stay cached). */
    public void release() {
        pages.clear();
        scrolling = false;
        current = 0;
        cache.cancelAll();
    }
}

/*
 * Keeps a per-type list of ad entries, stored as JSON in AdCacheStore under the ValidType
 * constant's name, so the Install and Open lists are stored separately. Each operation loads the
 * whole list, changes it and saves it back, and the instance caches nothing except its type.
 * Creating an instance first drops entries older than one day, so callers always see a pruned
 * list.
 */
package com.valleza.swaycash.model;

import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.ads.AdCacheStore;
import com.valleza.swaycash.ads.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class ValidAppAdModel {

    public enum ValidType {
        Install, Open;
    }

    public static ValidAppAdModel create(ValidType type){
        return new ValidAppAdModel(type);
    }

    private ValidType type;
    private ValidAppAdModel(ValidType type) {
        this.type = type;
        removeExpired();
    }

    public void add(AD.AdsEntity entity) {
        // Timestamp in whole seconds since the epoch, narrowed to int; removeExpired compares
        // against the same unit.
        entity.ts = (int) (System.currentTimeMillis() / 1000);
        AD ad = load();
        if (ad == null) {
            ad = new AD();
        }
        if (ad.ads == null) {
            ad.ads = new ArrayList<>();
        }

        // An entry that equals one already stored is not added twice; the stored copy's timestamp
        // is refreshed instead, giving it a new one-day window.
        if (ad.ads.contains(entity)) {
            for (AD.AdsEntity ae : ad.ads) {
                if (ae.equals(entity)) {
                    ae.ts = (int) (System.currentTimeMillis() / 1000);
                }
            }
        } else {
            ad.ads.add(entity);
        }
        save(ad);
    }

    public void remove(AD.AdsEntity entity) {
        AD ad = load();
        if (ad != null && ad.ads != null) {
            ad.ads.remove(entity);
            save(ad);
        }
    }

    public List<AD.AdsEntity> getEntries() {
        AD ad = load();
        // When nothing is stored, a new empty list is returned; changes to the returned list are
        // only persisted through add or remove.
        return ad != null && ad.ads != null ? ad.ads : new ArrayList<AD.AdsEntity>();
    }

    public boolean contains(String packageName) {
        boolean contains = false;
        List<AD.AdsEntity> list = getEntries();
        for (AD.AdsEntity ae : list) {
            // Exact package-name match; the loop stops at the first hit.
            if (ae.pkg.equals(packageName)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * 86400 seconds, one day.
     */
    private final static int VALID_SECONDS = 24 * 60 * 60;

    private void removeExpired() {
        final int now = (int) (System.currentTimeMillis() / 1000);
        // The loop walks this loaded copy while remove loads and saves its own copy, so removals
        // do not disturb the iteration. Example: with ts = now - 90000, 90000 > 86400 removes it;
        // an entry exactly 86400 seconds old is kept.
        List<AD.AdsEntity> list = getEntries();
        for (AD.AdsEntity ae : list) {
            if (now - ae.ts > VALID_SECONDS) {
                remove(ae);
            }
        }
    }

    private void save(AD ad) {
        AdCacheStore.saveString(type.toString(), ShareUtils.getGson().toJson(ad));
    }

    private AD load() {
        AD ad;
        String json = AdCacheStore.loadString(type.toString());
        // Null means nothing has been saved under this key yet, and callers treat it as an empty
        // list.
        if (json != null) {
            ad = ShareUtils.getGson().fromJson(json, AD.class);
        } else {
            ad = null;
        }
        return ad;
    }
}

package com.cyvolio.downloadprovider.personal.user.account.address.regiondata;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.personal.user.account.address.province.Province;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The provinces and cities the region picker shows, loaded once from the bundled region list and
 * kept until release() (the province screen releases it when it is destroyed).
 */
public final class RegionRepository implements RegionDataLoader.RegionsListener {
    private static RegionRepository instance;

    private final List<Province> provinces = new ArrayList<>();
    private final Map<Integer, List<Province>> cities = new HashMap<>();

    private RegionRepository() {
    }

    public static synchronized RegionRepository getInstance() {
        if (instance == null) {
            RegionRepository repository = new RegionRepository();
            RegionDataLoader loader = new RegionDataLoader();
            loader.addListener(repository);
            loader.loadBundled(AppContext.get());
            instance = repository;
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    @Override
    public synchronized void onRegionsLoaded(Map<Province, List<Province>> regions) {
        this.provinces.clear();
        this.cities.clear();
        for (Map.Entry<Province, List<Province>> entry : regions.entrySet()) {
            this.provinces.add(entry.getKey());
            this.cities.put(entry.getKey().provinceCode, entry.getValue());
        }
    }

    public synchronized List<Province> getProvinces() {
        return new ArrayList<>(this.provinces);
    }

    /** The cities of the province with this code; empty for an unknown code. */
    public synchronized List<Province> getCities(int provinceCode) {
        List<Province> list = this.cities.get(provinceCode);
        return list == null ? Collections.<Province>emptyList() : new ArrayList<>(list);
    }
}

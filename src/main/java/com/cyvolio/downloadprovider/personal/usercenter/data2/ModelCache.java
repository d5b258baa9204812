/*
 * Process-wide holder for user-center grid state: the last loaded model list, two request queues
 * taken from NetRequestManager at construction, and a list of ValueHolder entries that are read by
 * position. ModelListenerForwarder stores loaded lists into models, and the static finders search
 * either that list or UserGridManager's dynamic grids by key. The fields are public and
 * unsynchronized, so callers share and change them directly.
 */
package com.cyvolio.downloadprovider.personal.usercenter.data2;

import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.personal.usercenter.grid.GridItem;
import com.cyvolio.downloadprovider.personal.usercenter.grid.UserGridManager;

import java.util.ArrayList;
import java.util.List;

public class ModelCache {
    static final String TAG = "b";
    /**
     * Declared volatile so that the double-checked lock in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile ModelCache instance;
    public boolean loading = false;
    /**
     * Stays null until a list is stored; findModel treats null as having no match.
     */
    public List<GridItem> models;
    public final RequestQueue requestQueue;
    public final RequestQueue secondaryQueue;
    public UserGridManager settings = UserGridManager.getInstance();
    public ArrayList<ValueHolder> gridItems = new ArrayList<>();

    public interface ModelCallback {
        void onFailure();

        void onSuccess();
    }

    public interface ModelListener {
        void onFailed();

        void onModelsLoaded(List<GridItem> list);
    }

    private ModelCache() {
        this.requestQueue = NetRequestManager.getRequestQueue();
        this.secondaryQueue = NetRequestManager.getSecondaryQueue();
    }

    /**
     * The unlocked first test skips synchronization once the instance exists, and the second test
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static ModelCache getInstance() {
        if (instance == null) {
            synchronized (ModelCache.class) {
                if (instance == null) {
                    instance = new ModelCache();
                }
            }
        }
        return instance;
    }

    /**
     * A null gridItems counts as zero entries, so loops bounded by this count do nothing.
     */
    public final int getItemCount() {
        return this.gridItems == null ? 0 : this.gridItems.size();
    }

    /**
     * A null gridItems gives 0; otherwise i must lie in 0..size-1, or get throws
     * IndexOutOfBoundsException.
     */
    public final int getItemCode(int i) {
        return this.gridItems == null ? 0 : this.gridItems.get(i).code;
    }

    /**
     * Scans the list in order and returns the first model whose key equals str; TextUtils.equals
     * treats two nulls as equal, so a null str matches the first model with a null key.
     */
    public static GridItem findModel(String str) {
        List<GridItem> models = getInstance().models;
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                if (TextUtils.equals(str, models.get(i).key)) {
                    return models.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Uses the same first-match search as findModel, but over UserGridManager's mGrids instead of
     * this cache's models.
     */
    public static GridItem findDynamicModel(String str) {
        List<GridItem> grids = UserGridManager.getInstance().mGrids;
        // A null grids list is reported as size 0 here, and the lookup below then returns null.
        new StringBuilder("getDynamicGridModel size  ").append(grids == null ? 0 : grids.size());
        if (grids != null) {
            for (int i = 0; i < grids.size(); i++) {
                new StringBuilder("getDynamicGridModel  ").append(grids.get(i).toString());
                if (TextUtils.equals(str, grids.get(i).key)) {
                    return grids.get(i);
                }
            }
        }
        return null;
    }
}

/*
 * Process-wide singleton that holds the user center's shared state. It keeps the grid items in
 * mGrids, the event configs in mModelConfigs and the flags that the network and database callbacks
 * set and read. padGrids fills the grid to whole rows of four, and getVisibleGrids and
 * hasRedDotGrid filter it for display.
 */
package com.cyvolio.downloadprovider.personal.usercenter.grid;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.database.model.EventsItemVO;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.usercenter.RedDotManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserGridManager {
    static final String TAG = "a";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile UserGridManager instance = null;
    private static final String signUrl;
    public static String signPageUrl;
    public static String chatUrl;
    private List<Integer> fixedGridIds = Arrays.asList(new Integer[]{Integer.valueOf(R.drawable.user_center_event_icon1), Integer.valueOf(R.drawable.user_center_event_icon2)});
    public final List<GridItem> mGrids;
    /**
     * Written by CachedGridsCallback and DynamicConfigResponseListener, which replace its whole
     * contents.
     */
    ArrayList<EventsItemVO> mModelConfigs;
    /**
     * Set by DynamicGridsResponseListener and checked by GridsCommandCallback to drop a later
     * database result.
     */
    boolean modelDynamicCacheLoaded = false;
    public boolean modelsLoaded = false;

    static {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("https://h5.app.example/h5/client/page/dist/?t=");
        // The timestamp is taken once when the class is initialised, so the URL stays the same for
        // the life of the process.
        stringBuilder.append(System.currentTimeMillis());
        stringBuilder.append("#/sign?clint=android");
        signUrl = stringBuilder.toString();
        // signPageUrl is public and mutable and starts out equal to signUrl.
        signPageUrl = signUrl;
        chatUrl = "http://chat.support.example/cxfz/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=21&enterurl=help.support.example&policyId=10&live800_domain=help.support.example&live800_robot_ud_Android=Android";
    }

    private UserGridManager() {
        this.mModelConfigs = new ArrayList<>(3);
        this.mGrids = new ArrayList<>();
    }

    public static UserGridManager getInstance() {
        if (instance == null) {
            synchronized (UserGridManager.class) {
                if (instance == null) {
                    instance = new UserGridManager();
                }
            }
        }
        return instance;
    }

    // Pads the list with empty items so that its size becomes a multiple of four
    public static List<GridItem> padGrids(@NonNull List<GridItem> list) {
        // Worked cases: 5 items give 3, so 3 empty items are added to make 8; 8 items give 4, and
        // 4 % 4 == 0 adds nothing; 0 items also add nothing. The list is changed in place and
        // returned.
        int size = 4 - (list.size() % 4);
        if (size != 0 && size % 4 != 0) {
            for (int i = 0; i < size; i++) {
                list.add(new GridItem());
            }
        }
        return list;
    }

    // Whether one of the visible grids after the first four shows a red dot
    public final boolean hasRedDotGrid() {
        ArrayList<GridItem> visibleGrids = getVisibleGrids();
        // With four or fewer visible grids there is nothing past the first four to check.
        if (visibleGrids.size() <= 4) {
            return false;
        }
        // Only items from index 4 onward are checked.
        for (GridItem gridItem : visibleGrids.subList(4, visibleGrids.size())) {
            int i = gridItem.redDotType;
            String str = gridItem.key;
            String str2 = gridItem.redDotId;
            String str3 = gridItem.redDotVersion;
            // Only items with redDotType 1 count, and RedDotManager decides whether their dot is
            // due.
            if (1 == i && RedDotManager.getInstance().shouldShowRedDot(str, str2, str3)) {
                return true;
            }
        }
        return false;
    }

    public final ArrayList<GridItem> getVisibleGrids() {
        ArrayList<GridItem> arrayList = new ArrayList<>();
        for (GridItem gridItem : this.mGrids) {
            // Items with an empty key, which includes the padding items from padGrids, and the
            // three listed keys are left out. A new list is built on each call.
            if (!(TextUtils.isEmpty(gridItem.key) || gridItem.key.equals("help_feedback") || gridItem.key.equals("kuainiao") || gridItem.key.equals("report"))) {
                arrayList.add(gridItem);
            }
        }
        return arrayList;
    }
}

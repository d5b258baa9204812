/*
 * A bottom dialog for picking an app to open a file. bindApps must be called with the resolved
 * activities and the file path. It resets all lists, adds cooperation entries chosen by the file's
 * category first, then one entry per remaining package. With more than three entries, it shows
 * three plus a "more" entry. Row taps go to OpenAppSelectHandler, which reads filePath, context,
 * displayItems, appItems, moreItem and listener from this dialog. When no entry results, a toast
 * is shown and listener.onDismiss is called instead.
 */
package com.cyvolio.downloadprovider.download.openwith;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.common.businessutil.XLFileTypeUtil;
import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.cooperation.CooperationDisplayUtil;
import com.cyvolio.downloadprovider.cooperation.CooperationManager;
import com.cyvolio.downloadprovider.cooperation.data.CooperationItem;
import com.cyvolio.downloadprovider.cooperation.report.CooperationReporter;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class OpenAppDialog extends XLBaseDialog implements View.OnClickListener {
    /**
     * Set by bindApps and read by OpenAppSelectHandler when it opens the file.
     */
    String filePath;
    Context context;
    private RecyclerView recyclerView;
    private FrameLayout container;
    private TextView cancelView;
    private List<ResolveInfo> resolveInfos;
    /**
     * Packages already represented by an entry. Used to skip a resolved app whose package matched
     * a cooperation entry or was listed earlier.
     */
    private Set<String> packageNames;
    /**
     * The entries currently handed to the adapter.
     */
    ArrayList<AppItem> displayItems;
    /**
     * All candidate entries. After bindApps moves the first three into displayItems, this holds
     * only the overflow added when "more" is tapped.
     */
    ArrayList<AppItem> appItems;
    OpenAppAdapter adapter;
    public OpenAppDialogListener listener = null;
    AppItem moreItem;

    public interface OpenAppDialogListener {
        void onAppChosen(AppItem appItem, String str);

        void onDismiss();
    }

    /**
     * Adds cooperation entries to appItems before any plain apps, so they are listed first. Video,
     * music, picture and zip files each map to two cooperation slot ids; other categories and an
     * empty path add nothing. Each slot that yields an item from CooperationManager becomes an
     * entry, is linked to a resolved activity of the same package if one exists, and has its
     * display reported.
     */
    private void loadCooperationItems() {
        if (!TextUtils.isEmpty(this.filePath)) {
            ArrayList arrayList = new ArrayList();
            XLFileTypeUtil.EFileCategoryType category = XLFileTypeUtil.getFileCategoryType(this.filePath);
            if (category.equals(XLFileTypeUtil.EFileCategoryType.E_VIDEO_CATEGORY)) {
                arrayList.add(Integer.valueOf(8));
                arrayList.add(Integer.valueOf(9));
            } else if (category.equals(XLFileTypeUtil.EFileCategoryType.E_MUSIC_CATEGORY)) {
                arrayList.add(Integer.valueOf(14));
                arrayList.add(Integer.valueOf(15));
            } else if (category.equals(XLFileTypeUtil.EFileCategoryType.E_PICTURE_CATEGORY)) {
                arrayList.add(Integer.valueOf(10));
                arrayList.add(Integer.valueOf(11));
            } else if (category.equals(XLFileTypeUtil.EFileCategoryType.E_ZIP_CATEGORY)) {
                arrayList.add(Integer.valueOf(12));
                arrayList.add(Integer.valueOf(13));
            }
            if (arrayList.size() > 0) {
                int i = 0;
                Iterator it = arrayList.iterator();
                // index counts only slots that produced an item. Example: if slot 8 yields nothing
                // and slot 9 does, slot 9's entry is still marked first.
                while (true) {
                    int index = i;
                    if (it.hasNext()) {
                        int intValue = ((Integer) it.next()).intValue();
                        CooperationItem cooperationItem = CooperationManager.getInstance().getItem(intValue);
                        if (cooperationItem != null) {
                            AppItem appItem = new AppItem();
                            appItem.label = cooperationItem.getCopyWriting();
                            appItem.isCooperation = true;
                            appItem.cooperationItem = cooperationItem;
                            boolean isFirst = index == 0;
                            appItem.isFirst = isFirst;
                            // Relies on resolveInfos having been filled by bindApps. The first
                            // activity with a matching package wins, and that package is recorded
                            // so bindApps does not list the app again.
                            Iterator infoIterator = this.resolveInfos.iterator();
                            while (true) {
                                if (!infoIterator.hasNext()) {
                                    break;
                                }
                                ResolveInfo resolveInfo = (ResolveInfo) infoIterator.next();
                                String packageName = resolveInfo.activityInfo.packageName;
                                if (!TextUtils.isEmpty(packageName) && cooperationItem.getAppPackageName().equals(packageName)) {
                                    appItem.resolveInfo = resolveInfo;
                                    this.packageNames.add(packageName);
                                    break;
                                }
                            }
                            this.appItems.add(appItem);
                            CooperationReporter.reportShow(CooperationDisplayUtil.toReportLocation(intValue), cooperationItem.getAppPackageName(), cooperationItem.isShowInstallTip());
                            i = index + 1;
                        }
                    } else {
                        return;
                    }
                }
            }
        }
    }

    public OpenAppDialog(Context context) {
        super(context, R.style.bt_create_dialog);
        this.context = context;
        setContentView(R.layout.download_task_open_app_select_dialog_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Gravity 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, the width spans the screen,
        // and a height of -2 is WRAP_CONTENT.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = 81;
        attributes.width = ScreenUtil.getScreenWidth();
        attributes.height = -2;
        // Clears FLAG_FULLSCREEN (1024) and sets FLAG_FORCE_NOT_FULLSCREEN (2048) on the dialog's
        // window.
        attributes.flags &= -1025;
        attributes.flags |= 2048;
        attributes.windowAnimations = R.style.PopupBottomInAnim;
        getWindow().setAttributes(attributes);
        this.cancelView = (TextView) findViewById(R.id.tv_cancel);
        this.cancelView.setOnClickListener(this);
        this.container = (FrameLayout) findViewById(R.id.fl_recyclerView);
        this.recyclerView = new RecyclerView(this.context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        // 0 is horizontal orientation, giving a single scrolling row. Overscroll mode 2 is
        // OVER_SCROLL_NEVER.
        linearLayoutManager.setOrientation(0);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(this.context.getResources().getDimensionPixelSize(R.dimen.app_select_horizotal_space)));
        this.recyclerView.setOverScrollMode(2);
        this.container.addView(this.recyclerView);
        this.adapter = new OpenAppAdapter(this.context);
        this.recyclerView.setAdapter(this.adapter);
        // Set at construction, before any bindApps call can happen, so every bound row gets a
        // click listener.
        this.adapter.listener = new OpenAppSelectHandler(this);
    }

    /**
     * Only calls the listener's onDismiss and does not close this dialog itself.
     */
    final void notifyDismiss() {
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    public final void bindApps(List<ResolveInfo> list, String str) {
        // Each list is created on first use and cleared on later calls, so the dialog can be
        // rebound for another file.
        if (this.resolveInfos == null) {
            this.resolveInfos = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(this.resolveInfos)) {
            this.resolveInfos.clear();
        }
        if (this.appItems == null) {
            this.appItems = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(this.appItems)) {
            this.appItems.clear();
        }
        if (this.displayItems == null) {
            this.displayItems = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(this.displayItems)) {
            this.displayItems.clear();
        }
        if (this.packageNames == null) {
            this.packageNames = new HashSet<>();
        }
        if (!CollectionUtils.isEmpty(this.packageNames)) {
            this.packageNames.clear();
        }
        this.filePath = str;
        // When the list is empty, only cooperation entries can appear.
        boolean emptyList = CollectionUtils.isEmpty(list);
        if (!emptyList) {
            this.resolveInfos.addAll(list);
        }
        loadCooperationItems();
        AppItem appItem;
        if (!emptyList) {
            PackageManager packageManager = this.context.getPackageManager();
            for (ResolveInfo resolveInfo : list) {
                String packageName = resolveInfo.activityInfo.packageName;
                // Apps with an empty package name are always added. Others are skipped when their
                // package is already in packageNames, meaning it matched a cooperation entry or
                // appeared earlier in the list.
                if (TextUtils.isEmpty(packageName) || !this.packageNames.contains(packageName)) {
                    appItem = new AppItem();
                    appItem.resolveInfo = resolveInfo;
                    appItem.icon = resolveInfo.loadIcon(packageManager);
                    appItem.label = resolveInfo.loadLabel(packageManager).toString();
                    this.appItems.add(appItem);
                    this.packageNames.add(packageName);
                }
            }
        }
        // The toast says no suitable app was found to open the file.
        if (CollectionUtils.isEmpty(this.appItems)) {
            XLToast.showToast("找不到适合的应用打开文件");
            notifyDismiss();
            return;
        }
        // Example: with five entries, the first three move to displayItems, appItems keeps the
        // other two, and the "more" entry (label "More") is shown fourth. With three or fewer
        // entries, all are shown and appItems still holds them.
        if (this.appItems.size() > 3) {
            for (int i = 0; i < 3; i++) {
                appItem = (AppItem) this.appItems.remove(0);
                this.displayItems.add(appItem);
            }
            this.moreItem = new AppItem();
            this.moreItem.icon = this.context.getResources().getDrawable(R.drawable.app_select_more);
            this.moreItem.label = "更多";
            this.moreItem.isMore = true;
            this.displayItems.add(this.moreItem);
        } else {
            this.displayItems.addAll(this.appItems);
        }
        this.adapter.addItems(this.displayItems);
    }

    @Override
    public final void onClick(View view) {
        // Only the cancel view is registered with this click listener.
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}

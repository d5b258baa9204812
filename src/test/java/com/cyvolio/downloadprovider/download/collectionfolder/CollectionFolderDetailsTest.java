package com.cyvolio.downloadprovider.download.collectionfolder;

import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collection folder (J15): the screen fetches the shared folder and lists its resources; a long
 * press enters edit mode; an invalid folder closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionFolderDetailsTest {
    private static final String FOLDER_ID = "cf0000000000000000000000a1";

    @Rule
    public final PersonalTestSupport.SeedServer stub = new PersonalTestSupport.SeedServer();

    private static CollectionFolderDetailsActivity open(String id) {
        CollectionFolderInfo info = new CollectionFolderInfo();
        info.id = id;
        info.name = "folder";
        info.resources = "[]"; // as stored: the app reads folders with optString("resources")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionFolderDetailsActivity.class);
        intent.putExtra(CollectionFolderDetailsActivity.EXTRA_FOLDER_INFO, info);
        ActivityController<CollectionFolderDetailsActivity> controller =
                Robolectric.buildActivity(CollectionFolderDetailsActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void listsTheFolderResourcesAndEntersEditModeOnLongPress() throws Exception {
        CollectionFolderDetailsActivity activity = open(FOLDER_ID);
        idleUntil(() -> activity.adapter.getItemCount() == 2);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("sample.mp4", activity.adapter.resourceInfos.get(0).fileName);
        assertTrue(stub.server.table("download_log").stream()
                .anyMatch(l -> "collection_folder".equals(l.get("kind")) && FOLDER_ID.equals(l.get("id"))));

        RecyclerView list = activity.findViewById(R.id.collection_folder_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.viewModel.editMode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.collection_folder_bottom_bar).getVisibility());
        assertEquals(1, activity.adapter.getSelectedResources().size());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.viewModel.editMode);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void downloadedRowGetsItsTaskAfterScrollingAway() throws Exception {
        // a longer folder, so the list scrolls and its rows are reused
        for (Map<String, Object> f : stub.server.table("collection_folders")) {
            if (FOLDER_ID.equals(f.get("id"))) {
                @SuppressWarnings("unchecked")
                List<Object> resources = (List<Object>) f.get("resources");
                for (int i = 0; i < 20; i++) {
                    resources.add(StubServer.map("id", "x" + i, "url_type", 1, "url", "http://dl.example/extra" + i + ".bin",
                            "filetype", 3, "filesize", 1200, "filename", "extra" + i + ".bin", "collection_id", FOLDER_ID));
                }
            }
        }
        CollectionFolderDetailsActivity activity = open(FOLDER_ID);
        idleUntil(() -> activity.adapter.getItemCount() == 22);
        assertEquals(22, activity.adapter.getItemCount());
        RecyclerView list = activity.findViewById(R.id.collection_folder_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        CollectionFolderResourceInfo first = activity.adapter.resourceInfos.get(0);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);

        // download the first row, then scroll down before the task is made
        row.itemView.findViewById(R.id.collection_folder_resource_item_download_icon).performClick();
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 100);
        }
        idleUntil(first::hasTask);
        assertTrue(first.hasTask());
        for (CollectionFolderResourceInfo other : activity.adapter.resourceInfos.subList(1, 22)) {
            assertFalse(other.fileName, other.hasTask());
        }
    }

    @Test
    public void invalidFolderClosesTheScreen() throws Exception {
        CollectionFolderDetailsActivity activity = open("cf000000000000000000000zzz");
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fetchedResourcesMissingFromTheStoredFolderAreMarkedNew() {
        CollectionFolderResourceInfo kept = new CollectionFolderResourceInfo();
        kept.id = "r1";
        CollectionFolderResourceInfo stored = new CollectionFolderResourceInfo();
        stored.id = "r1";
        CollectionFolderResourceInfo added = new CollectionFolderResourceInfo();
        added.id = "r2";
        List<CollectionFolderResourceInfo> local = new ArrayList<>();
        local.add(stored);
        List<CollectionFolderResourceInfo> remote = new ArrayList<>();
        remote.add(kept);
        remote.add(added);
        CollectionFolderDetailsViewModel.syncResourceState(local, remote);
        assertFalse(kept.taskCreated);
        assertTrue(added.taskCreated);
    }
}

/*
 * Merges each website list emitted to the share dialog into the view model's selectedWebsites,
 * using the pinned flag as the selection mark and matching records by collectId. A matching record
 * that arrives unpinned unpins the stored one, and a pinned record not yet stored is appended.
 * Only pinned records are then kept, and the fragment's send button is refreshed; a null emission
 * changes nothing.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.personal.message.chat.personal.MessageShareTaskAndWebsiteViewModel;
import com.cyvolio.downloadprovider.web.website.model.CollectWebsite;
import com.cyvolio.downloadprovider.web.website.model.WebsiteRecord;

import java.util.ArrayList;
import java.util.List;

final class WebsiteListObserver implements Observer {

    final MessageTaskAndWebsiteShareDialogFragment fragment;

    WebsiteListObserver(MessageTaskAndWebsiteShareDialogFragment clientFragment) {
        fragment = clientFragment;
    }

    @Override
    public final void onChanged(@Nullable Object list) {
        List<WebsiteRecord> newRecords = (List) list;
        if (newRecords != null) {
            MessageShareTaskAndWebsiteViewModel viewModel = fragment.viewModel;
            List<WebsiteRecord> currentRecords = viewModel.selectedWebsites;
            List<WebsiteRecord> selectedRecords = new ArrayList();
            for (WebsiteRecord websiteRecord : newRecords) {
                boolean contains = false;
                for (WebsiteRecord existingRecord : currentRecords) {
                    // Both incoming and stored records are cast to CollectWebsite, so each list
                    // must hold only CollectWebsite instances with a non-null collectId on the
                    // incoming side.
                    if (((CollectWebsite) websiteRecord).collectId.equals(((CollectWebsite) existingRecord).collectId)) {
                        contains = true;
                        if (!websiteRecord.pinned) {
                            existingRecord.pinned = false;
                        }
                    }
                }
                // E.g. stored {a}, incoming a unpinned and b pinned: a is unpinned, b is appended,
                // and the filter below leaves {b}.
                if (!contains && websiteRecord.pinned) {
                    currentRecords.add(websiteRecord);
                }
            }
            for (WebsiteRecord record : currentRecords) {
                if (record.pinned) {
                    selectedRecords.add(record);
                }
            }
            // Clearing and refilling from the copied list keeps the same list instance in the view
            // model.
            viewModel.selectedWebsites.clear();
            viewModel.selectedWebsites.addAll(selectedRecords);
            MessageTaskAndWebsiteShareDialogFragment.refreshSendButton(fragment);
        }
    }
}

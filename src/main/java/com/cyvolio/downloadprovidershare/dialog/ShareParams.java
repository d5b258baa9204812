package com.cyvolio.downloadprovidershare.dialog;

import com.cyvolio.downloadprovidershare.ShareOperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The targets a share panel row offers, in order.
 */
public class ShareParams {
    public final List<CooperationShareData> items = new ArrayList<>();

    public ShareParams add(CooperationShareData item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    /** Leaves out every target of this type (e.g. no "report" on the user's own content). */
    public void removeOperation(ShareOperationType type) {
        Iterator<CooperationShareData> it = items.iterator();
        while (it.hasNext()) {
            if (it.next().type == type) {
                it.remove();
            }
        }
    }

    public void hideOperation(ShareOperationType type) {
        removeOperation(type);
    }
}

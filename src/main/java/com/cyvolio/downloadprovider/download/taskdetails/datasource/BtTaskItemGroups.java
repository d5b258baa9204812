/*
 * Adds BT sub-task rows and other rows to the header and footer groups, and answers selection
 * queries over the sub tasks. selectAll sets the same flag on every sub task, and the two query
 * methods each build a new list in subTaskItems order, so between them they split the sub tasks
 * into selected and unselected.
 */
package com.cyvolio.downloadprovider.download.taskdetails.datasource;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BtTaskItemGroups extends TaskItemGroups {
    public ArrayList<TaskDetailItem> otherItems = new ArrayList();
    public ArrayList<BTSubTaskItem> subTaskItems = new ArrayList();

    /** Returns true when there was at least one sub task to update. */
    public final boolean selectAll(boolean select) {
        // The loop walks a copy of the list, and an empty list makes the result false.
        ArrayList<BTSubTaskItem> list = new ArrayList(this.subTaskItems);
        boolean updated = !CollectionUtils.isEmpty(list);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((BTSubTaskItem) it.next()).setSelected(select);
        }
        return updated;
    }

    public final List<BTSubTaskItem> getSelectedSubTasks() {
        List selectedSubTasks = new ArrayList();
        Iterator it = this.subTaskItems.iterator();
        while (it.hasNext()) {
            BTSubTaskItem item = (BTSubTaskItem) it.next();
            if (item.isSelected()) {
                selectedSubTasks.add(item);
            }
        }
        return selectedSubTasks;
    }

    public final List<BTSubTaskItem> getUnselectedSubTasks() {
        // Despite its name, this list collects the sub tasks whose flag is false.
        List selectedSubTasks = new ArrayList();
        Iterator it = this.subTaskItems.iterator();
        while (it.hasNext()) {
            BTSubTaskItem item = (BTSubTaskItem) it.next();
            if (!item.isSelected()) {
                selectedSubTasks.add(item);
            }
        }
        return selectedSubTasks;
    }
}

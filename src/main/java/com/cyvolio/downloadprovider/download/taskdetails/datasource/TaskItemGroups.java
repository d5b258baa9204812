/*
 * Base holder for a task detail list's header and footer rows; the lists are final, so subclasses
 * fill them in place.
 */
package com.cyvolio.downloadprovider.download.taskdetails.datasource;

import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;

import java.util.ArrayList;

public abstract class TaskItemGroups {
    public final ArrayList<TaskDetailItem> headerItems = new ArrayList();
    public final ArrayList<TaskDetailItem> footerItems = new ArrayList();
}

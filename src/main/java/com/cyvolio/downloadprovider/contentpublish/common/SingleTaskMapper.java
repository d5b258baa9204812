/*
 * switchMap function for PublishViewModel.task: a non-null session maps to the current manager's
 * single-task LiveData, and a null session maps to null, which leaves the result with no source.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import android.arch.core.util.Function;

final class SingleTaskMapper implements Function {
    final PublishViewModel owner;

    SingleTaskMapper(PublishViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public final Object apply(Object input) {
        return ((PublishSession) input) != null ? ((PublishManager) owner.publishManager).taskLive : null;
    }
}

/*
 * Parcelable.Creator that rebuilds PagerSlidingTabStrip.SavedState objects from a Parcel and
 * allocates typed arrays of them, so the strip's saved view state can be restored.
 */
package com.cyvolio.downloadprovider.xlui.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class PagerSavedStateCreator
    implements Parcelable.Creator
{

    PagerSavedStateCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip.SavedState(parcel, (byte) 0);
    }

    public final Object[] newArray(int i)
    {
        return new com.cyvolio.downloadprovider.xlui.widget.PagerSlidingTabStrip.SavedState[i];
    }
}

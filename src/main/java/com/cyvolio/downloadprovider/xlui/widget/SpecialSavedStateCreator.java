/*
 * Parcelable.Creator for SpecialSlidingTabStrip.SavedState: createFromParcel reads the superclass
 * state and then the selected tab index, and newArray allocates typed arrays.
 */
package com.cyvolio.downloadprovider.xlui.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SpecialSavedStateCreator
    implements Parcelable.Creator
{

    SpecialSavedStateCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new com.cyvolio.downloadprovider.xlui.widget.SpecialSlidingTabStrip.SavedState(parcel, (byte) 0);
    }

    public final Object[] newArray(int i)
    {
        return new com.cyvolio.downloadprovider.xlui.widget.SpecialSlidingTabStrip.SavedState[i];
    }
}

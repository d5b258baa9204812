/*
 * Turns taps on RecyclerView rows into callbacks that carry an item index. A GestureDetector, fed
 * from onInterceptTouchEvent, decides when a tap has completed, and the row under the finger
 * supplies the adapter position passed to ItemClickListener.
 */
package com.cyvolio.downloadprovider.personal.user.account.address.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class RecyclerTouchListener
  implements RecyclerView.OnItemTouchListener
{
  private GestureDetector gestureDetector;
  /**
   * Package-visible so ItemGestureListener can read it; when null, no clicks are reported.
   */
  ItemClickListener listener;
  
  public RecyclerTouchListener(RecyclerView paramRecyclerView, ItemClickListener paramItemClickListener)
  {
    this.listener = paramItemClickListener;
    Context localContext = paramRecyclerView.getContext();
    ItemGestureListener localItemGestureListener = new ItemGestureListener(this, paramRecyclerView);
    this.gestureDetector = new GestureDetector(localContext, localItemGestureListener);
  }
  
  public final boolean onInterceptTouchEvent(RecyclerView paramRecyclerView, MotionEvent paramMotionEvent)
  {
    View localView = paramRecyclerView.findChildViewUnder(paramMotionEvent.getX(), paramMotionEvent.getY());
    // Because of the short-circuit order, events outside any child or with no listener are never
    // fed to the detector. On a completed tap the event is intercepted and the row's adapter
    // position is reported.
    if ((localView != null) && (this.listener != null) && (this.gestureDetector.onTouchEvent(paramMotionEvent)))
    {
      ItemClickListener localItemClickListener = this.listener;
      int i = paramRecyclerView.getChildAdapterPosition(localView);
      localItemClickListener.onItemClick(i);
      return true;
    }
    return false;
  }
  
  public final void onRequestDisallowInterceptTouchEvent(boolean paramBoolean) {}
  
  public final void onTouchEvent(RecyclerView paramRecyclerView, MotionEvent paramMotionEvent) {}
  
  public static abstract interface ItemClickListener
  {
    public abstract void onItemClick(int paramInt);
  }
}

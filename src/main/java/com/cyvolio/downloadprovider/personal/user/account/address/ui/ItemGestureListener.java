/*
 * Gesture callback for the detector that RecyclerTouchListener builds; its single-tap result is
 * what lets that listener recognise a tap on a list row.
 */
package com.cyvolio.downloadprovider.personal.user.account.address.ui;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class ItemGestureListener
  extends GestureDetector.SimpleOnGestureListener
{
  final RecyclerView recyclerView;
  final RecyclerTouchListener touchListener;
  
  ItemGestureListener(RecyclerTouchListener paramRecyclerTouchListener, RecyclerView paramRecyclerView)
  {
    this.touchListener = paramRecyclerTouchListener;
    this.recyclerView = paramRecyclerView;
  }
  
  public final void onLongPress(MotionEvent paramMotionEvent)
  {
    RecyclerView localRecyclerView = this.recyclerView;
    float f1 = paramMotionEvent.getX();
    float f2 = paramMotionEvent.getY();
    View localView = localRecyclerView.findChildViewUnder(f1, f2);
    // Nothing happens when the press lands outside every child or when no click listener is
    // registered.
    if ((localView != null) && (this.touchListener.listener != null))
    {
      RecyclerTouchListener.ItemClickListener localItemClickListener = this.touchListener.listener;
      localRecyclerView = this.recyclerView;
      localRecyclerView.getChildAdapterPosition(localView);
    }
  }
  
  /**
   * Returning true makes the detector's onTouchEvent return true for the finger-up of a tap, which
   * RecyclerTouchListener treats as an item click.
   */
  public final boolean onSingleTapUp(MotionEvent paramMotionEvent)
  {
    return true;
  }
}

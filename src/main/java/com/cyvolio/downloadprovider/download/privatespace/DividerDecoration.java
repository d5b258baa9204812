/*
 * Gives each item in the private space RecyclerView a horizontal margin on both sides and a bottom
 * gap as tall as the divider drawable's intrinsic height. Both values are read from resources
 * once, in the constructor.
 */
package com.cyvolio.downloadprovider.download.privatespace;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;

public final class DividerDecoration
  extends RecyclerView.ItemDecoration
{
  private final int margin;
  private Drawable divider;
  
  public DividerDecoration(Context paramContext)
  {
    Resources localResources = paramContext.getResources();
    margin = ((int)localResources.getDimension(R.dimen.task_card_with_player_card_margin));
    divider = paramContext.getResources().getDrawable(R.drawable.private_space_adapter_item_divider);
  }
  
  @Override
  public final void getItemOffsets(Rect paramRect, View paramView, RecyclerView paramRecyclerView, RecyclerView.State paramState)
  {
    super.getItemOffsets(paramRect, paramView, paramRecyclerView, paramState);
    int i = margin;
    // Left and right use the same margin and the top stays 0. The bottom gap matches the divider's
    // height, so a 1px divider leaves 1px under each item.
    paramRect.set(i, 0, i, divider.getIntrinsicHeight());
  }
  
  @Override
  public final void onDraw(Canvas paramCanvas, RecyclerView paramRecyclerView, RecyclerView.State paramState)
  {
    super.onDraw(paramCanvas, paramRecyclerView, paramState);
  }
}

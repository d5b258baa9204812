package com.cyvolio.downloadprovider.download.center.newcenter;

/**
 * Refreshes the fragment's speed information about once per second by posting itself again on the
 * fragment's handler.
 */
final class RefreshTimerTask implements Runnable {
    
    final DLCenterActivityFragment fragment;
    
    RefreshTimerTask(DLCenterActivityFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        try {
            if(fragment.handler != null) {
                // Removing pending copies before posting keeps exactly one scheduled run. Because
                // rescheduling happens before the refresh, an exception from refreshSpeedInfo is
                // caught and printed without stopping the loop.
                fragment.handler.removeCallbacks(this);
                fragment.handler.postDelayed(this, 1000);
            } 
            DLCenterActivityFragment.refreshSpeedInfo(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }   
    }
}

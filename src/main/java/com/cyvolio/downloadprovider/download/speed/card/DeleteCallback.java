/*
 * Runs when a speed card delete report completes. It drops the request's key from the manager's
 * unlocked, deleted and pending-delete sets, so that deleteSpeedCard can send a new request for
 * the same key later.
 */
package com.cyvolio.downloadprovider.download.speed.card;

import com.cyvolio.downloadprovider.download.speed.card.protocol.SpeedCardDelete;
import com.cyvolio.downloadprovider.download.speed.card.protocol.SpeedCardReportData;

final class DeleteCallback
  implements SpeedCardReportData.ReportCallback
{
  final SpeedCardManager manager;
  final SpeedCardDelete.DeleteRequest request;

  DeleteCallback(SpeedCardManager paramSpeedCardManager, SpeedCardDelete.DeleteRequest paramDeleteRequest)
  {
    this.manager = paramSpeedCardManager;
    this.request = paramDeleteRequest;
  }

  @Override
  public final void onComplete()
  {
    this.manager.removeOpenedTask(this.request.key);
    SpeedCardManager localSpeedCardManager = this.manager;
    String str = this.request.key;
    localSpeedCardManager.deletedTaskKeys.remove(str);
    this.manager.pendingDeleteKeys.remove(this.request.key);
  }
}

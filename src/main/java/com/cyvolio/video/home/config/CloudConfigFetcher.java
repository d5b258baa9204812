/*
 * Background job that fetches the config once over the network. It parses the result into the
 * owning AbstractCloudConfig, then saves the text with a timestamp for later local loads and
 * interval checks.
 */
package com.cyvolio.video.home.config;

import android.text.TextUtils;

import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.util.SpUtil;
import com.cyvolio.video.common.modle.bean.NetResponse;
import com.cyvolio.video.common.modle.net.NetManager2;

import java.net.URLEncoder;

import org.json.JSONException;

final class CloudConfigFetcher implements Runnable {
    final AbstractCloudConfig config;

    CloudConfigFetcher(AbstractCloudConfig config) {
        this.config = config;
    }

    @Override
    public final void run() {
        AbstractCloudConfig cloudConfig = this.config;
        // Blocking network call; it runs on the pool thread that refresh hands this job to.
        NetResponse<CloudConfigResp> netResponse = NetManager2.getInstance3().request(new CloudConfigRequest());
        if(netResponse.data != null){
            CloudConfigResp resp= netResponse.data;
            if(resp != null){
                String configStr = null;
                try {
                    configStr = resp.getConfigStr();
                    // Parsing comes before saving, so text that is not valid JSON throws and is
                    // neither stored nor timestamped, which leaves the update due on the next
                    // refresh.
                    cloudConfig.parseConfig(configStr);
                    AbstractCloudConfig.CHANGE_FROM changeFrom = AbstractCloudConfig.CHANGE_FROM.NET;
                    cloudConfig.notifyListeners();
                    // An empty string is skipped by parseConfig and is not saved either, so the
                    // previous copy and time remain.
                    if (!TextUtils.isEmpty(configStr)) {
                        // 保存配置列表
                        SpUtil.getInstance();
                        // Encoding here pairs with URLDecoder.decode in AbstractCloudConfig, which
                        // reads the same key.
                        SpUtil.put("zx_cloud_config", URLEncoder.encode(configStr));
                        // 保存更新时间
                        SpUtil.getInstance();
                        SpUtil.put("zx_could_config_time", System.currentTimeMillis());
                    }
                } catch (JSONException e) {
                    // the log text is built but not output
                    String.format("tojson fail:%s\n",
                            configStr);
                    DebugConfig.getInstance();
                    DebugConfig.getInstance();
                }  catch (Exception e) {
                    String.format("loadConfigFromNet fail:%s\n",
                            configStr);
                    DebugConfig.getInstance();
                    DebugConfig.getInstance();
                }
            }
        }
    }
}

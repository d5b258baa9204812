package com.cyvolio.downloadprovider.pushmessage;


import com.cyvolio.downloadprovider.pushmessage.bean.AlbumPushMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.bean.PushOriginalInfo;
import com.cyvolio.downloadprovider.pushmessage.bean.PushResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Push payloads: the custom part may come as an object or as JSON text. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageParseTest {
    @Test
    public void customPartAsTextIsRead() throws Exception {
        PushOriginalInfo original = PushOriginalInfo.parse("{\"messageId\":\"m1\",\"res_type\":30,\"title\":\"新图集\","
                + "\"desc\":\"快来看\",\"custom\":\"{\\\"album_id\\\":\\\"A9\\\",\\\"big_pic\\\":\\\"http://p/x.jpg\\\"}\"}");
        AlbumPushMessageInfo info = AlbumPushMessageInfo.parse(original);

        assertEquals(PushResult.ALBUM_TYPE, info.getType());
        assertEquals("A9", info.getAlbumId());
        assertEquals("http://p/x.jpg", info.getBigPic());
        assertEquals("A9", info.getReportExtras().get("albumid"));
    }
}

package com.cyvolio.downloadprovider.download.tasklist.list.banner.cache;

import java.util.Comparator;

/**
 * Orders envelopes by ascending timestamp, with null sorting before any non-null entry. Equal
 * timestamps compare as 0, so a stable sort keeps their input order.
 */
final class EnvelopeComparator
    implements Comparator
{
    final SearchManager owner;

    EnvelopeComparator(SearchManager redenvelopemanager)
    {
        owner = redenvelopemanager;
    }

    public final int compare(Object obj, Object obj1)
    {
        com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data.RedEnvelopeInfo e = (com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data.RedEnvelopeInfo)obj;
        com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data.RedEnvelopeInfo e1 = (com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data.RedEnvelopeInfo)obj1;
        // The same reference, including two nulls, is treated as equal.
        if(e != e1)
        {
            if(e == null)
                return -1;
            if(e1 == null)
                return 1;
            long l = e.timestamp;
            long l1 = e1.timestamp;
            if(l > l1)
                return 1;
            if(l < l1)
                return -1;
        }
        return 0;
    }
}

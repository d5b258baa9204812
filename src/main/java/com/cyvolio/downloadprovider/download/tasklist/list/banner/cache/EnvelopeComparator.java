/*
 * Orders RedEnvelopeInfo items by ascending timestamp and treats null as smaller than any item, so
 * sorting with it puts nulls first and then the oldest envelopes.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.cache;

import java.util.Comparator;

final class EnvelopeComparator
    implements Comparator
{
    final SearchManager owner;

    EnvelopeComparator(SearchManager owner)
    {
        this.owner = owner;
    }

    public final int compare(Object left, Object right)
    {
        com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data.RedEnvelopeInfo first = (com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data.RedEnvelopeInfo)left;
        com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data.RedEnvelopeInfo second = (com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data.RedEnvelopeInfo)right;
        // The same reference, including two nulls, compares equal without reading any field.
        if(first != second)
        {
            // A null sorts before any non-null item: compare(null, x) is -1 and compare(x, null)
            // is 1.
            if(first == null)
                return -1;
            if(second == null)
                return 1;
            // Earlier timestamps come first. For example, 100 against 200 gives -1, 200 against
            // 100 gives 1, and equal times give 0.
            long firstTime = first.timestamp;
            long secondTime = second.timestamp;
            if(firstTime > secondTime)
                return 1;
            if(firstTime < secondTime)
                return -1;
        }
        return 0;
    }
}

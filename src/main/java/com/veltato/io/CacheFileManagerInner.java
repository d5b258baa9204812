/*
 * Tracks cached media entries (id, directory, timestamps, size, priority, play positions) in one
 * in-memory list and stores that list as cacheManager.xml inside the cache directory. The lazily
 * created singleton starts a background thread in its constructor. Its run() waits for
 * setCacheFileDir, loads the XML, merges in the .data files found on disk, deletes low-value
 * entries over the size budget, then writes the list back. Every access to the list goes through
 * synchronized(this). Entries are scored by CacheFileInfo.calculateValue and sorted highest first,
 * so eviction removes entries from the low end.
 */
package com.veltato.io;

import android.util.Xml;

import com.veltato.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class CacheFileManagerInner implements Runnable {
    private static final String TAG = "CacheFileManagerInner";
    private int mLastDeleteTime;
    private List<CacheFileInfo> mCacheFileInfos;
    private String mCacheFileDir;
    /**
     * Size budget in megabytes: 300 by default, and setCacheSize stores twice its argument.
     */
    private int mTotalSizeMB;
    /**
     * Set only at the end of run(). Until then saveCacheFileInfos returns without writing, so a
     * half-loaded list never overwrites the file.
     */
    private boolean mListLoadFinish;
    private Thread mThread;
    /**
     * Total bytes of every .data file found by the directory scan in run().
     */
    private long mCurrentSize;
    private static CacheFileManagerInner instance = null;

    /**
     * Starting the thread here means the loader runs as soon as the singleton exists, whenever the
     * directory is set; run() polls until it is.
     */
    private CacheFileManagerInner()
    {
        mThread = null;
        mCacheFileInfos = new ArrayList<CacheFileInfo>();
        mCacheFileDir = null;
        mTotalSizeMB = 300;
        mListLoadFinish = false;
        mCurrentSize = 0;
        Thread thread = new Thread(this);
        mThread = thread;
        thread.start();
    }

    /**
     * Scores all entries, sorts them highest value first, then keeps a running total of the sizes
     * of live entries that are not in use. Each such entry that takes the total past the budget is
     * deleted from disk and given a delete time. For a 300 MB budget with live entries of 200 MB
     * then 150 MB, the second brings the total to 350 MB and is deleted. Entries already marked
     * deleted, or flagged in use, are neither counted nor deleted.
     */
    private void deleteCache() {
        Log.i(TAG, "CacheFileManagerInner deleteCache Start");
        synchronized(this)
        {
            for (CacheFileInfo m : mCacheFileInfos) {
                m.calculateValue();
            }

            // Sorting uses CacheFileInfo.compareTo, which orders by descending mValue.
            if (mCacheFileInfos.size() > 1) {
                Collections.sort(mCacheFileInfos);
            }
            long toCheckSpace = 0;
            for (int i = 0; i < mCacheFileInfos.size(); ++i) {
                CacheFileInfo curInfo = mCacheFileInfos.get(i);
                if (curInfo.mDeleteTime == -1) {
                    if(curInfo.mIsUsing != 1)
                    {
                        toCheckSpace += curInfo.mSize;
                        // The byte limit is computed in long arithmetic, so it does not overflow
                        // for large budgets such as setCacheSize(1024) or more, since that method
                        // doubles its argument.
                        if (toCheckSpace > mTotalSizeMB * 1024L * 1024) {
                            Log.i(TAG, "delete cache id = "  + curInfo.mID + " value = " + curInfo.mValue + " useTime = " + curInfo.mUseTime );
                            curInfo.delete();
                        }
                    }
                }
            }
        }
        Log.i(TAG, "CacheFileManagerInner deleteCache Start leave");
    }

    /**
     * Reads cacheManager.xml from the cache directory if it exists; a missing file leaves the list
     * unchanged. Parse or I/O errors are only logged, so entries parsed before the error stay in
     * the list.
     */
    private void getCacheFileInfos() {
        Log.i(TAG, "getCacheFileInfos start");
        String cacheManagerFilePath = mCacheFileDir + "/" + "cacheManager.xml";
        File cacheManagerFile =  new File(cacheManagerFilePath);
        if ( cacheManagerFile.exists() ) {
            InputStream cacheManagerFileStream = null;
            try {
                cacheManagerFileStream = new FileInputStream(cacheManagerFile);
                getCacheFileInfosXml(cacheManagerFileStream);
            } catch (Exception e) {
                Log.e(TAG, "open input cacheManagerFile fail" + e.toString());
            }
            // The stream is closed in a separate try, so a parse failure above still releases it.
            try {
                if(cacheManagerFileStream != null)
                {
                    cacheManagerFileStream.close();
                    cacheManagerFileStream = null;
                }
            } catch (Exception e) {
                Log.e(TAG, "cacheManagerFileStream close fail " + e.toString());
            }
        } 
        Log.i(TAG, "getCacheFileInfos start leave");
    }

    /**
     * Pull-parses cacheFileInfo elements into entries. When the id matches an entry already in the
     * list, the parser writes into that entry instead of a new one. It then keeps useTime,
     * delTime, userTaskTime, size and priority from memory, overwrites the other fields from the
     * file, and does not add the entry a second time. A malformed number throws
     * NumberFormatException out to the caller.
     */
    private void getCacheFileInfosXml(InputStream recValueStream) throws Exception {
        Log.i(TAG, "getCacheFileInfosXml start");
        boolean isGot = false;
        CacheFileInfo curInfo = null;
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(recValueStream, "UTF-8");
        int event = parser.getEventType();
        synchronized(this) {
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // Each new cacheFileInfo start tag resets isGot, so every element is matched
                    // on its own.
                    if ("cacheFileInfo".equals(parser.getName())) {
                        curInfo = new CacheFileInfo();
                        isGot = false;
                    } else if ( "id".equals(parser.getName()) && curInfo != null ) {
                        // nextText returns the element's text and leaves the parser on its end
                        // tag, so the next() at the bottom of the loop moves past it.
                        String ID = parser.nextText();
                        // The lookup falls back to an id-only match, so an entry with the same id
                        // in another directory also counts as already known.
                        CacheFileInfo info = CacheFileManagerInner.getInstance().getCacheFileInfo(ID,  mCacheFileDir);
                        if(info != null)
                        {
                            isGot = true;
                            curInfo = info;
                        }
                        curInfo.mID = ID;
                    } else if ( "idType".equals(parser.getName()) && curInfo != null ) {
                        String idType = parser.nextText();
                        if(idType != null)
                        {
                            curInfo.mIDType= Integer.parseInt(idType);
                        }
                    } else if ( "dir".equals(parser.getName()) && curInfo != null ) {
                        curInfo.mDir = parser.nextText();
                    } else if ( "createTime".equals(parser.getName()) && curInfo != null ) {
                        String cTime = parser.nextText();
                        if(cTime != null)
                        {
                            curInfo.mCreateTime = Long.parseLong(cTime);
                        }
                    } else if ( "modifyTime".equals(parser.getName()) && curInfo != null ) {
                        String mTime = parser.nextText();
                        if(mTime != null)
                        {
                            curInfo.mModifyTime = Long.parseLong(mTime);
                        }
                    } else if (  "useTime".equals(parser.getName()) && curInfo != null ) {
                        String uTime = parser.nextText();
                        if(uTime != null)
                        {
                            if(!isGot)
                            {
                                curInfo.mUseTime = Long.parseLong(uTime);
                            }
                        }
                    } else if (  "validTime".equals(parser.getName()) && curInfo != null ) {
                        String vTime = parser.nextText();
                        if(vTime != null)
                        {
                            curInfo.mValidTime =  Long.parseLong(vTime);
                        }
                    } else if (  "delTime".equals(parser.getName()) && curInfo != null ) {
                        String dTime = parser.nextText();
                        if(dTime != null)
                        {
                            if(!isGot)
                            {
                                curInfo.mDeleteTime =  Long.parseLong(dTime);
                            }
                        }
                    } else if (  "userTaskTime".equals(parser.getName()) && curInfo != null ) {
                        String uTaskTime = parser.nextText();
                        if(uTaskTime != null)
                        {
                            if(!isGot)
                            {
                                curInfo.mUserTaskTime = Long.parseLong(uTaskTime);
                            }
                        }
                    } else if (  "size".equals(parser.getName()) && curInfo != null ) {
                        String s = parser.nextText();
                        if(s != null)
                        {
                            if(!isGot)
                            {
                                curInfo.mSize = Long.parseLong(s);
                            }
                        }
                    } else if (  "finish".equals(parser.getName()) && curInfo != null ) {
                        String s = parser.nextText();
                        if(s != null)
                        {
                            curInfo.mFinish = Integer.parseInt(s);
                        }
                    } else if (  "priority".equals(parser.getName()) && curInfo != null ) {
                        String p = parser.nextText();
                        if(p != null)
                        {
                            if(!isGot)
                            {
                                curInfo.mPriority = Integer.parseInt(p);
                            }
                        }
                    } else if (  "position".equals(parser.getName()) && curInfo != null ) {
                        // Position elements carry their values as attributes; a missing attribute
                        // leaves that field at 0. The positions wrapper written by the saver
                        // matches no branch and is skipped.
                        PlayPos pos = new PlayPos();
                        String startPos = parser.getAttributeValue(null, "startPos"); 
                        if(startPos != null)
                        {
                            pos.mStartPos =  Integer.parseInt(startPos);
                        }
                        String length = parser.getAttributeValue(null, "length");
                        if(length != null)
                        {
                            pos.mLength = Integer.parseInt(length);
                        }
                        // Positions read from the file are appended, so for an entry already in
                        // memory they add to the positions it already holds.
                        curInfo.mPos.add(pos);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Only new entries are added here; a matched entry is already in the list.
                    if ( "cacheFileInfo".equals(parser.getName()) && !isGot) {
                        mCacheFileInfos.add(curInfo);
                        curInfo = null;
                    } 
                    break;
                }
                event = parser.next();
            }
        }
        Log.i(TAG, "getCacheFileInfosXml leave");
    }

    /**
     * Creates the singleton on first call. That creation starts the loader thread, so
     * setCacheFileDir must follow within the wait in run() for loading to happen.
     */
    public static CacheFileManagerInner getInstance()
    {
        if(instance == null)
        {
            instance = new CacheFileManagerInner();
        }
        return instance;
    }

    /**
     * Writes the whole list as a cacheFileInfos document: one cacheFileInfo element per entry, one
     * child element per field, and a positions element holding position elements with startPos and
     * length attributes. This is the layout getCacheFileInfosXml reads back. The method flushes
     * and closes the stream it was given.
     */
    private void saveCacheFileInfosXml(OutputStream recValueStream) throws Exception {
        Log.i(TAG, "saveCacheFileInfosXml start");
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(recValueStream, "UTF-8");
        serializer.startDocument("UTF-8", true);
        serializer.startTag(null, "cacheFileInfos");

        int n = 0;
        {
            synchronized(this)
            {
                for (CacheFileInfo m : mCacheFileInfos) {
                    // limit the number of saved entries
                    if(n++ > 1000)
                    {
                        break;
                    }
                    serializer.startTag(null, "cacheFileInfo");

                    serializer.startTag(null, "id");
                    serializer.text("" + m.mID);            
                    serializer.endTag(null, "id");

                    serializer.startTag(null, "idType");
                    serializer.text("" + m.mIDType);              
                    serializer.endTag(null, "idType");
                    
                    serializer.startTag(null, "dir");
                    serializer.text("" + m.mDir);              
                    serializer.endTag(null, "dir");

                    serializer.startTag(null, "createTime");
                    serializer.text("" + m.mCreateTime);            
                    serializer.endTag(null, "createTime");

                    serializer.startTag(null, "modifyTime");
                    serializer.text("" + m.mModifyTime);          
                    serializer.endTag(null, "modifyTime");

                    serializer.startTag(null, "useTime");
                    serializer.text("" + m.mUseTime);          
                    serializer.endTag(null, "useTime");

                    serializer.startTag(null, "validTime");
                    serializer.text("" + m.mValidTime);            
                    serializer.endTag(null, "validTime");

                    serializer.startTag(null, "delTime");
                    serializer.text("" + m.mDeleteTime);              
                    serializer.endTag(null, "delTime");

                    serializer.startTag(null, "userTaskTime");
                    serializer.text("" + m.mUserTaskTime);              
                    serializer.endTag(null, "userTaskTime");

                    serializer.startTag(null, "size");
                    serializer.text(""+m.mSize);              
                    serializer.endTag(null, "size");

                    serializer.startTag(null, "finish");
                    serializer.text(""+m.mFinish);              
                    serializer.endTag(null, "finish");

                    serializer.startTag(null, "priority");
                    serializer.text(""+m.mPriority);              
                    serializer.endTag(null, "priority");
                    
                    serializer.startTag(null, "positions");
                    if(m.mPos != null)
                    {
                        for(PlayPos p:m.mPos)
                        {
                            serializer.startTag(null, "position");
                            serializer.attribute(null, "startPos", ""+p.mStartPos);
                            serializer.attribute(null, "length", ""+p.mLength);
                            serializer.endTag(null, "position");
                        }
                    }
                    serializer.endTag(null, "positions");
                    serializer.endTag(null, "cacheFileInfo");
                }
            }
        }
        serializer.endTag(null, "cacheFileInfos");
        serializer.endDocument();
        recValueStream.flush();
        recValueStream.close();
        Log.i(TAG, "saveCacheFileInfosXml leave");
    }

    /**
     * Rejects an entry whose id and directory both equal those of a listed entry and returns
     * false; otherwise appends it and returns true. Unlike getCacheFileInfo, no id-only match
     * applies here. Nothing reaches disk until saveCacheFileInfos runs.
     */
    public boolean addCacheFileInfo(CacheFileInfo info) {
        synchronized(this)
        {
            for (CacheFileInfo m : mCacheFileInfos) {
                if (m.mID.equals( info.mID ) && m.mDir.equals(info.mDir)) {
                    return false;
                }
            }
            mCacheFileInfos.add(info);
            return true;
        }
    }

    /**
     * With an empty prefix, the exact match only hits entries whose directory is empty. Otherwise
     * the id-only fallback picks the first entry with this id in any directory. The entry stays in
     * the list, marked with a delete time.
     */
    public void deleteCacheFile(String id) {
        CacheFileInfo info = getCacheFileInfo(id, "");
        if(info != null)
        {
            info.delete();
        }
    }

    protected void finalize() {
        Log.i(TAG, "CacheFileManagerInner finalize");
    }

    public String getCacheDir() {
        return mCacheFileDir;
    }

    /**
     * Looks up by id, preferring entries in the current cache directory.
     */
    public CacheFileInfo getCacheFileInfo(String url) {
        return getCacheFileInfo(url, mCacheFileDir);
    }

    /**
     * Searches in two passes: first for an entry matching both id and directory, then for the
     * first entry with the same id in any directory; returns null if neither finds one. With
     * entries (a, /x) and (a, /y), asking for (a, /y) returns the second, while (a, /z) returns
     * the first.
     */
    public CacheFileInfo getCacheFileInfo(String id, String pathPrefix) {
        CacheFileInfo ret = null;

        synchronized(this)
        {
            for(CacheFileInfo info : mCacheFileInfos)
            {
                if(info.mID.equals(id) && info.mDir.equals(pathPrefix))
                {
                    ret = info;
                    break;
                }
            }

            if(ret == null)
            {
                for(CacheFileInfo info : mCacheFileInfos)
                {
                    if(info.mID.equals(id))
                    {
                        ret = info;
                        break;
                    }
                }
            }

            return ret;
        }
    }

    public CacheFileInfo getCacheFileInfoFromUrl(String url) {
        CacheFileInfo ret = null;
        return ret;
    }

    /**
     * Rescores and re-sorts the list, then scans from the lowest-value end. It returns the mValue
     * of the first entry whose delete time is set, or 0 if there is none. calculateValue gives an
     * entry with a positive delete time Integer.MIN_VALUE, so that is the value returned for such
     * an entry.
     */
    public float getMinValue() {
        float ret = 0;
        synchronized(this){
            for (CacheFileInfo m : mCacheFileInfos) {
                m.calculateValue();
            }

            if (mCacheFileInfos.size() > 1) {
                Collections.sort(mCacheFileInfos);
            }
            for(int i = mCacheFileInfos.size()-1; i>=0; --i)
            {
                CacheFileInfo info = mCacheFileInfos.get(i);
                if(info.mDeleteTime != -1)
                {
                    ret = info.mValue;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Counts entries that have no positive delete time. Entries whose mUseTime is -1 count as
     * pre-open, all others as played. Sizes are summed in bytes as stored.
     */
    public Map<String, String> getStatisticsInfo() {
        Map<String, String> info = new HashMap<String, String>();
        long playCacheSpaceSize = 0;
        int playCacheCount = 0;
        long preOpenCacheSpaceSize = 0;
        int preOpenCacheCount = 0;

        synchronized(this)
        {
            for(int i = 0; i < mCacheFileInfos.size(); ++i) {
                CacheFileInfo curInfo = mCacheFileInfos.get(i);
                if ( curInfo.mDeleteTime > 0 ){
                    continue ;
                }
                if (curInfo.mUseTime == -1)
                {
                    ++ preOpenCacheCount;
                    preOpenCacheSpaceSize += curInfo.mSize;
                }
                else
                {
                    ++ playCacheCount;
                    playCacheSpaceSize += curInfo.mSize;
                }
            }
        }

        info.put("APlayer_preOpenCacheCount",String.valueOf(preOpenCacheCount));
        info.put("APlayer_preOpenCacheSpaceSize", String.valueOf(preOpenCacheSpaceSize));

        info.put("APlayer_playCacheCount", String.valueOf(playCacheCount));
        info.put("APlayer_playCacheSpaceSize", String.valueOf(playCacheSpaceSize));
        return info;
    }

    public boolean hasCache(String url, int cacheType, int startPos, int length) {
        boolean ret = false;
        return ret;
    }

    public boolean hasSurplusSpace() {
        boolean ret = false;
        long useSize = 0;
        // Adds up the stored sizes of entries whose delete time is unset.
        synchronized(this)
        {
            for (int i=0; i < mCacheFileInfos.size(); ++i ) {
                CacheFileInfo curInfo = mCacheFileInfos.get(i);
                if (curInfo.mDeleteTime == -1) {
                    useSize += curInfo.mSize;
                }
            }
        }

        if (useSize < 1024*1024*mTotalSizeMB*0.85) {
            ret = true;
        }
        else {
            ret = true;
        }

        return ret;
    }

    /**
     * Returns true when there is no entry for the id (current directory first, then any), when the
     * entry is unfinished (mFinish 0), or when it was deleted more than two days ago. A finished
     * live entry, or one deleted within the last two days, gives false.
     */
    public boolean isNeedCacheFile(String id) {
        boolean ret = false;
        Log.i(TAG, "isNeedCacheFile gcid = " + id);

        CacheFileInfo info = getCacheFileInfo(id);
        if(info == null)
        {
            Log.i(TAG, "has not rec so need cache");
            ret = true;
        }
        else
        {
            if(info.mFinish == 0)
            {
                Log.i(TAG, "not finish so need cache");
                ret = true;
            }
            else
            {
                if(info.mDeleteTime == -1)
                {
                }
                else
                {
                    // Delete time is in milliseconds, so dividing by 1000 gives seconds;
                    // 24*60*60*2 is 172800 seconds, two days.
                    long delTime = (System.currentTimeMillis() - info.mDeleteTime)/1000;
                    if(  delTime > 24*60*60*2)
                    {
                        Log.i(TAG, "del time big 2 day");
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    public void modifyCacheFileInfo(CacheFileInfo m) {
    }

    /**
     * Loader thread body, run once. If mCacheFileDir is still null after about 10000
     * one-millisecond sleeps, it logs and exits, and mListLoadFinish stays false, so
     * saveCacheFileInfos never writes. Otherwise it reads the XML, merges the directory scan,
     * evicts, logs, then enables and performs the save. Because eviction runs first, the delete
     * marks are included in the saved file.
     */
    public void run() {
        Log.i(TAG, "load cache Manager info start");

        int tryTime = 0;
        while (mCacheFileDir == null) {
            try {
                Thread.sleep(1);
            }
            catch (Exception e) {
            }
            // Each sleep lasts at least one millisecond, so the wait gives up after roughly ten
            // seconds or more.
            if (tryTime++ > 10000) {
                Log.e(TAG, "has not set cacheFile Dir");
                return;
            }
        }
        
        getCacheFileInfos();

        mCurrentSize = 0;

        File rootFile = new File(mCacheFileDir);
        synchronized(this)
        {
            // listFiles returns null when the directory cannot be listed, and this check covers
            // that case.
            if ( rootFile.exists() && rootFile.isDirectory() && rootFile.listFiles() != null) {
                for ( File m : rootFile.listFiles() ) {
                    String fileName = m.getName();
                    if ( fileName.endsWith(".data")) {
                        // The id is the file name up to the last .data; for example, abc.data
                        // gives abc.
                        String id = fileName.substring(0, fileName.lastIndexOf(".data"));
                        // Because getCacheFileInfo falls back to an id-only match, a file here can
                        // update the size of an entry recorded under another directory.
                        CacheFileInfo info = getCacheFileInfo(id, mCacheFileDir);
                        mCurrentSize += m.length();
                        // A file with no record becomes a new entry dated by the file's
                        // last-modified time; a known entry just takes the current file length.
                        if ( info == null ) {
                            info = new CacheFileInfo();
                            info.mID = id;
                            info.mDir = mCacheFileDir;
                            info.mCreateTime = m.lastModified();
                            info.mSize = m.length();
                            mCacheFileInfos.add(info);
                        }
                        else {
                            info.mSize = m.length();
                        }
                    }
                }
            }
        }
        
        // Runs after the scan so that sizes match the files actually on disk.
        deleteCache();
        synchronized(this)
        {
            for(CacheFileInfo info : mCacheFileInfos)
            {
                // The logged ages are milliseconds since each timestamp, or -1 where the timestamp
                // is unset.
                long createTime = -1;
                long useTime = -1;
                long delTime = -1;
                long curTime = System.currentTimeMillis();
        
                if(info.mCreateTime != -1)
                {
                    createTime = curTime - info.mCreateTime;
                }
        
                if(info.mUseTime != -1)
                {
                    useTime = curTime - info.mUseTime;
                }
        
                if(info.mDeleteTime != -1)
                {
                    delTime = curTime - info.mDeleteTime;
                }
                Log.d(TAG, "id  "+info.mID+" createTime = " + createTime + " useTime = " + useTime+" delTime = "+delTime+" size = "+info.mSize);
            }
        }

        // Set before saving so that this save, and every later one, is allowed to write.
        mListLoadFinish = true;
        saveCacheFileInfos();

        Log.i(TAG, "load cache Manager info leave");
    }

    /**
     * Overwrites cacheManager.xml with the current list, and returns at once while loading is
     * unfinished. Errors are only logged. saveCacheFileInfosXml already closes the stream, and
     * closing a FileOutputStream a second time has no effect.
     */
    public void saveCacheFileInfos() {
        Log.i(TAG, "saveCacheFileInfos start");
        if (!mListLoadFinish) {
            return;
        }
        String cacheManagerFilePath = mCacheFileDir + "/" + "cacheManager.xml";
        File cacheManagerFile = new File(cacheManagerFilePath); 
        OutputStream cacheManagerFileStream = null;
        try {
            if (!cacheManagerFile.exists()) {
                cacheManagerFile.createNewFile();
            }
            cacheManagerFileStream = new FileOutputStream(cacheManagerFile);
            saveCacheFileInfosXml(cacheManagerFileStream);
        } catch (Exception e) {
            Log.e(TAG, "open output cacheManagerFile fail" + e.toString());
        }
        try {
            cacheManagerFileStream.close();
        } catch (Exception e) {
        	Log.e(TAG, "");
        }
        Log.i(TAG, "saveCacheFileInfos start leave");
    }

    public void setCacheFileDir(String cacheFileDir) {
        Log.i(TAG, "setCacheFileDir cacheFileDir = " + cacheFileDir);
        mCacheFileDir = cacheFileDir;
    }

    /**
     * The stored budget is twice the argument: setCacheSize(150) gives 300 MB, the same as the
     * default.
     */
    public void setCacheSize(int sizeMB) {
        Log.i(TAG, "setCacheSize sizeMB = " + sizeMB);
        mTotalSizeMB = sizeMB*2;
    }

    //-------------------------------------------------------------------------
    // internal class
    //-------------------------------------------------------------------------
    class PlayPos {
        /**
         * Start offset and length of one recorded play range, read from and written to the
         * position element's attributes.
         */
        public int mStartPos;
        public int mLength;

        private PlayPos() {}
    }

    /**
     * Record for one cached item. It also scores the item for eviction and manages its paired
     * files, <dir>/<id>.data and <dir>/<id>.rec. Time fields hold epoch milliseconds, with -1
     * meaning unset.
     */
    public static class CacheFileInfo implements Comparable {
        public String mID = "";    
        public String mDir = "";    
        public int mIDType = 1;    
        public long mCreateTime = -1;   
        public long mUseTime = -1;  
        public long mModifyTime = -1; 
        public long mValidTime = -1;    
        /**
         * A delete time other than -1 marks the entry as deleted while it stays in the list;
         * calculateValue, the statistics and isNeedCacheFile all read it.
         */
        public long mDeleteTime = -1;       
        public long mSize = -1;            
        public long mUserTaskTime = -1; 
        public List<PlayPos> mPos            = new ArrayList<PlayPos>();
        /**
         * 0 means the item is not finished, which makes isNeedCacheFile ask for caching.
         */
        public int mFinish = 1;   
        /**
         * Score from the last calculateValue call; a higher score is kept longer.
         */
        public float mValue = 0;
        public int mPriority = 0;
        /**
         * A value of 1 keeps deleteCache from deleting or counting the entry.
         */
        public int mIsUsing = 0;
 
        private File mDataFile = null;
        private File mRecFile = null;
        
        /**
         * Resolves the data and record files and makes them a matching pair. A data file without a
         * record file is deleted, a record file without a data file is deleted, and then any
         * missing file is created empty. Creating a new data file clears the delete time and sets
         * the creation time to now. On any failure both file fields stay null and the getters
         * return null; on success mSize takes the data file's length.
         */
        private void getFile() {
            File dir = new File(mDir);
            if (!dir.exists()) {
                Log.w(TAG, "dir = " + mDir + ", no exists!");
                dir.mkdirs();
            }
            String path = mDir + "/" + mID + ".data";
            String recPath = mDir + "/" + mID + ".rec";

            mDataFile = new File(path);
            mRecFile = new File(recPath);
            if (mDataFile.exists()) {
                if (!mRecFile.exists()) {
                    if (!mDataFile.delete()) { 
                        Log.e(TAG, "delete info error");
                        mDataFile = null;
                        mRecFile = null;
                        return;
                    }
                }
            }
            if (!mDataFile.exists()) {
                if (mRecFile.exists()) {
                    if (!mRecFile.delete()) {
                        Log.e(TAG, "delete info error");
                        mDataFile = null;
                        mRecFile = null;
                        return;
                    }
                }
            }

            if (!mDataFile.exists()) {
                try {
                    mDataFile.createNewFile();
                    mDeleteTime = -1;
                    mCreateTime = System.currentTimeMillis();
                }
                catch (Exception e) {
                    Log.e(TAG, "create data file fail " + e.toString());
                    mDataFile = null;
                    mRecFile = null;
                    return;
                }
            }

            if (!mRecFile.exists()) {
                try {
                    mRecFile.createNewFile();
                }
                catch (Exception e) {
                    Log.e(TAG, "create data file fail " + e.toString());
                    mDataFile = null;
                    mRecFile = null;
                    return;
                }
            }
            mSize = mDataFile.length();
        }

        /**
         * Hours elapsed since t, or 0 when t is -1; a timestamp 7200000 ms ago gives 2.
         */
        private float valueOfTime(long t) {
            float ret = 0;

            if (t == -1) {
                ret = 0;
            }
            else {
                ret = (System.currentTimeMillis()-t)*1.0f/1000/3600*1f;
            }
            return ret;
        }

        /**
         * Megabytes times five, so a 20 MB file costs 100 points.
         */
        private float valueOfSize(long size) {
            float ret = 0;
            ret = size*1.0f/1024/1024*5f;
            return ret;
        }

        /**
         * Three times the fifth root of the seconds since t, or 0 when unset; 100000 seconds ago
         * gives 3*10 = 30.
         */
        private float valueOfuserTaskTime(long t) {
            float ret = 0;
            if (t == -1) {
                ret = 0;
            }
            else {
                ret = (float)Math.pow((System.currentTimeMillis()-t)*1.0f/1000, 0.2)*3;
            }
            return ret;
        }

        private int valueOfPriority(int p) {
            int ret = 0;
            ret = p * 10;
            return ret;
        }

        public void calculateValue() {
            long curTime = System.currentTimeMillis();
            // Expired entries (a positive valid time already passed) and deleted ones get
            // Integer.MIN_VALUE, which sorts them last.
            if ( (curTime > mValidTime && mValidTime > 0) || mDeleteTime > 0 ) {
                mValue = Integer.MIN_VALUE;
                return;
            }

            // A never-used entry starts at 30 and a used one at 150, minus the hours since
            // creation or last use. Example: used 10 hours ago, 20 MB, priority 0, no user task
            // time gives 150 - 10 - 100 = 40.
            float unUseTime = 0;
            if ( mUseTime == -1 ) {
                unUseTime = 30 - valueOfTime(mCreateTime);
            }
            else {
                unUseTime = 150 - valueOfTime(mUseTime);

            }

            mValue = unUseTime;

            mValue -= valueOfuserTaskTime(mUserTaskTime);
            mValue -= valueOfSize(mSize);
            mValue += valueOfPriority(mPriority);
            
        }

        /**
         * Orders by descending mValue, so Collections.sort puts the highest value first. An entry
         * whose score is still 0 is rescored first, but only on the receiving side.
         */
        public int compareTo(Object obj) {
            CacheFileInfo info = (CacheFileInfo)obj;
            if (mValue == 0) {
                calculateValue();
            }
            if (mValue == info.mValue) {
                return 0;
            }
            else if ( mValue > info.mValue ) {
                return -1;
            }
            else {
                return 1;
            }
        }

        /**
         * Marks the entry deleted with the current time and removes both files, building their
         * paths if they were never resolved. The entry stays in the list. A later getDataFile or
         * getRecFile would recreate empty files and, through getFile, clear the delete mark.
         */
        public void delete() {
            mDeleteTime = System.currentTimeMillis();
            if (mDataFile == null) {
                String path = mDir + "/" + mID + ".data";
                mDataFile = new File(path);
            }
            if (mDataFile.exists()) {
                mDataFile.delete();
                mDataFile = null;
            }

            if (mRecFile == null) {
                String path = mDir + "/" + mID + ".rec";
                mRecFile = new File(path);
            }
            if (mRecFile.exists()) {
                mRecFile.delete();
                mRecFile = null;
            }
        }

        /**
         * Resolves the files on first use; a null result means getFile failed.
         */
        public File getDataFile() {
            if ( mDataFile == null) {
                getFile();
            }
            return mDataFile;
        }

        public File getRecFile() {
            if (mRecFile == null) {
                getFile();
            }
            return mRecFile;
        }
    }
}

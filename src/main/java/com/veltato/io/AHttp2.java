/*
 * Serves a remote file over HTTP as a seekable byte source and copies the bytes it reads into a
 * pair of local files, so a later open can read them without the network. AHttp2 keeps the
 * caller's position. Each read first asks CacheFile for bytes at that position; on a miss it takes
 * them from InterHttp and writes them back into CacheFile. InterHttp is a thread that keeps
 * filling a 5 MiB window of the remote file through ranged GET requests, while reads on the
 * caller's thread copy out of that window under a shared lock. CacheFile appends downloaded ranges
 * to a .data file and indexes them in a .rec file of fixed-size records; open must come before
 * read or seek, and close or reSet releases everything.
 */
package com.veltato.io;

import android.os.Environment;

import com.veltato.APlayerAndroid;
import com.veltato.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class AHttp2 implements ExtIOBase 
{
	private String mCacheFileDir = null;
	private String mCurCacheFileName = null;
	private String mUrlPath = null;
	boolean mUseCache = false;
	private boolean mDeleteCache = true;
	/**
	 * Remote offset of the next byte read returns. read advances it and seek sets it, and it is
	 * also the cache offset where network bytes are written.
	 */
	private long mCurPos = 0;
	/**
	 * Total remote length, with 0 meaning still unknown, so getFileSize keeps looking it up while
	 * it stays 0. InterHttp.getFileLength also stores into this field.
	 */
	private long mFileSize = 0;
	/**
	 * Null when the cache pair could not be opened; every cache step checks for that.
	 */
	CacheFile mFileBuf = null;
	private InterHttp mInterHttp = null;
	/**
	 * True once the download thread has been started, so read can start it lazily after open
	 * answered from the cache.
	 */
	private boolean mInterHttpStart = false;
	/**
	 * Read-position threshold in bytes. Once the player reports a position past it, the cache's
	 * current data end is tagged as the reserve position.
	 */
	int mCacheHeadLength = 5000;
	/**
	 * When true, passing the threshold also switches caching off, so only the head of the file
	 * stays cached.
	 */
	boolean mOnlyCacheHead = false;
	int mReadPosition = -1;
	private Thread mFetchReadPositionThread = null;
	boolean mFetchReadPositionThreadRun = true;
	private static final String TAG = "AHttp2";
	/**
	 * Extra request headers, applied to every connection InterHttp opens, including reconnects,
	 * and cleared by close.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * mCurCacheFileName starts as an empty string, which makes openBufFile derive the name from
	 * the URL unless setCachePath sets one first.
	 */
	public AHttp2()
	{ 
		mUrlPath = null;
		mCurPos = 0;
		mFileSize = 0;
		mFileBuf = null;
		mInterHttp = null;
		mCacheFileDir = null;
		mCurCacheFileName = "";
		mUseCache = true;  // 是否使用缓存   true 缓存  false 不缓存
		mDeleteCache = true; // 是否删除缓存文件 true删除
		mInterHttpStart = false;
	}
	
	/**
	 * Returns 1 on success and -1 only when the HTTP connection cannot be opened; a cache that
	 * cannot be opened only switches caching off.
	 */
	@Override
	public int open(String url) 
	{
		Log.i( TAG, "ahttp2 "+url);
    		
		if( mFileBuf == null )
		{
			mFileBuf = new CacheFile(); // 创建缓存对象
		}
    		
		if( mInterHttp == null )
		{
			mInterHttp = new InterHttp(); // 创建网络对象
		}
    		
		// Must be set before openBufFile, which hashes it to name the cache files.
		mUrlPath = url;
    		
		//  如果打开缓存失败, 以后不需要缓存操作
		if( false == openBufFile() ) // 打开本地文件，如果本地文件已经存在，则直接读取文件，如果网络断开，还可以读取本地文件  true 打开结果正常
																// false 文件打开失败
		{
			Log.e( TAG, "ahttp2 openBufFile is fail");
			mFileBuf = null;
			mUseCache = false;
		}
    		
		// A recorded length means an earlier session already learned it, so no connection is made
		// here; read starts InterHttp later if a needed byte is missing from the cache.
		if( mFileBuf != null && mFileBuf.getFileSize() > 0 ) // 文件的总长度 > 0, 说明本地文件存在数据是可以直接读取数据的,不需要通过网络下载
		{
			return 1; // 读取本地文件
		}
		
		if( null != mInterHttp )
		{
			// Connects synchronously from offset 0, so the Content-Length read below is the full
			// length.
			if( mInterHttp.open( url ) == false ) // 打开 http 连接
			{
				Log.e( TAG, "Ahttp open fail");
				return -1;
			}
			mInterHttp.start(); // 开启线程{read buffer data}
			mInterHttpStart = true;
		}
    		
    		
		// getFileSize may wait until the connection is open. Storing the length in the .rec header
		// lets the next open of the same URL take the early return above.
		if( (getFileSize() > 0)&& (null != mFileBuf))  // 如果获取到了数据,则设置,但是要不然也无所谓,只要http在线程中下载数据就可以了
		{
			mFileBuf.setFileSize( getFileSize() );
		}
    		
		return 1;
	}

	/**
	 * Returns the first nonzero length from three sources: the cached field, the length recorded
	 * in the cache file, then the Content-Length of the live connection, which waits for InterHttp
	 * to connect. A result of 0 is not cached, so the next call looks again.
	 */
	private long getFileSize()
	{
		if( 0 != mFileSize )
		{
			return mFileSize;
		}
		
		if( null != mFileBuf )
		{
			mFileSize = mFileBuf.getFileSize();
		}
		
		if( mFileSize == 0 )
		{
			if( mInterHttp != null )
			{
				mFileSize = mInterHttp.getFileLength(); // 从网络变量中获取文件总长度
			}
		}
		
		return mFileSize;
	}
        
	/**
	 * When no base path is set, builds it as the cache directory plus the 32-character MD5 hex of
	 * the URL, creating the directory if needed, then opens the .data/.rec pair. Returns false if
	 * hashing, the directory or the open fails.
	 */
	private boolean openBufFile() 
	{
		if( ( null == mCurCacheFileName ) || ( mCurCacheFileName.length( ) == 0 ) ) // 如果没有设置cache名称或者名称长度为0
		{
			String cacheName = stringToMD5( mUrlPath ); // 对url链接进行md5已获取缓存文件名
        
			if( null == cacheName )
			{
				return false;
			}
        			
			if( mCacheFileDir == null )
			{
				// The hash is joined with no separator added, so a directory given through
				// setCacheFileDir needs its own trailing slash.
				mCacheFileDir = Environment.getExternalStorageDirectory( ).toString( ) + "/ahttp/";
			}
			
			File fileDir = new File( mCacheFileDir );
        			
			if( false == fileDir.exists( ) ) // 如果缓存文件路径不存在，创建
			{
				try 
				{
					// mkdirs reports failure by its return value rather than by throwing, so the
					// isDirectory check below is what catches a directory that could not be made.
					fileDir.mkdirs( );
				} 
				catch (Exception e) 
				{
					e.printStackTrace( );
				
					return false;
				}
			}
        			
			if( false == fileDir.isDirectory( ) )
			{
				return false;
			}
			
			mCurCacheFileName = mCacheFileDir + cacheName; // 设置本地文件名称
		}
        
		if( null == mFileBuf )
		{
			return false;
		}
        		
		if( ( null == mCurCacheFileName ) || ( mCurCacheFileName.length( ) <= 0 ) )
		{
			return false;
		}
        		
		return mFileBuf.open( mCurCacheFileName ); // 打开本地文件 mCurCacheFileName
	}
	
    /*
     * Converts a string into its lowercase hex MD5 digest (32 characters).
     */
    private String stringToMD5(String string) {

        byte[] hash = null;

        try {

            hash = MessageDigest.getInstance("MD5").digest(
                    string.getBytes("UTF-8"));

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);

        for (byte b : hash) {

            // b & 0xFF maps the signed byte to 0..255, and values below 16 get a leading zero so
            // every byte gives two digits: 0x0A gives "0a" and -1 gives "ff".
            if ((b & 0xFF) < 0x10)
                hex.append("0");

            hex.append(Integer.toHexString(b & 0xFF));

        }

        return hex.toString();
    }
	
	
	
	/**
	 * Returns false when there is no CacheFile. CacheFile.close writes the reserve position back
	 * into the .rec header before releasing the handles.
	 */
	private boolean closeBufFile( )
	{
		if( null != mFileBuf )
		{	
			boolean result = mFileBuf.close( );
			
			mFileBuf = null;
			
			return result;
		}
		
		return false;
	}
	
	/**
	 * Takes a cache base path without the .data/.rec suffix, opens that pair and cuts every cached
	 * byte past the reserve position in its header. Returns the bytes removed, 0 when the pair
	 * cannot be opened or no reserve was recorded, and -1 for a null or empty path. Opening
	 * creates empty files where none exist.
	 */
	public static long deleteCacheData( String url )
	{
		Log.i( TAG, "deleteCacheData cachePath = " + url );
		
		if( ( null == url ) || ( url.length( ) == 0) )
		{
			Log.e( TAG, "deleteCacheData cachePath is null" );
			return -1;
		}
		
		long size = 0;
		
		CacheFile cacheFile = new CacheFile( );
		
		if( cacheFile.open( url ) )
		{
			size = cacheFile.deleteCacheData( );
		}
		
		cacheFile.close( );
		
		return size;
	}
	
	/**
	 * Builds the base path from the manager's cache directory, or the default external-storage
	 * one, plus the given id, adding a slash only when the directory lacks one.
	 */
	public static long deleteCacheDataFromGcid( String gcid )
	{
		Log.i( TAG, "deleteCacheDataFromGcid gcid = " + gcid );
		
		if( ( null == gcid ) || ( gcid.length( ) == 0) )
		{
			return -1;
		}
		
		String cachePath = null;
		
		String cacheDir = CacheFileManagerInner.getInstance( ).getCacheDir( );
		
		if( cacheDir == null )
		{
			cacheDir = Environment.getExternalStorageDirectory( ).toString( ) + "/ahttp/";
		}
		
		if( !cacheDir.endsWith( "/" ) )
		{
			cachePath = cacheDir + "/" + gcid;
		}
		else
		{
			cachePath = cacheDir + gcid;
		}
		
		return deleteCacheData( cachePath );
	}
	
	
	/**
	 * Counts the .data bytes past the recorded reserve position, or 0 when none is recorded or the
	 * pair cannot be opened.
	 */
	public static long getCacheDataLength( String url )
	{
		CacheFile cacheFile = new CacheFile( );
		
		if( cacheFile.open( url ) )
		{
			return cacheFile.getCacheDataLength( );
		}
		
		return 0;
	}
	
	@Override
	public int setRequestProperty( String name, String value )
	{
		map.put(name,value);
		return 0;
	}
	
	@Override
	public String getRequestProperty( String name )
	{
		return "";
	}
	
	/**
	 * Releases resources in order: cache files, the download thread, the position-polling thread,
	 * then optional deletion of the cache pair. Always returns 1.
	 */
	@Override
	public int close( String reason ) 
	{
		Log.i( TAG, "ahttp2 close ret = " + reason );
		
		closeBufFile( );
		
	    if(   null != mInterHttp )
	    {
	       mInterHttp.close( );
	       mInterHttp = null;
	    }
	    mInterHttpStart = false;
	    
	    // Clearing the flag ends the polling loop within one 100 ms pass, so join returns quickly.
	    if( mFetchReadPositionThread != null )
	    {
	    	try
	    	{
	    		mFetchReadPositionThreadRun = false;
	    		mFetchReadPositionThread.join();
	    		mFetchReadPositionThread = null;
	    	}
	    	catch( Exception e )
	        {
	    	   Log.e(TAG, e.toString());
	        }
	    }
	    
		try 
		{   
			// With mDeleteCache set the pair is always removed. Otherwise it is removed only while
			// caching is on and the reason is none of the three listed strings.
			if( mDeleteCache )
			{
				Log.e( TAG, "ahttp2 delete cache file ret = " + reason );
				// Deletion reads mCurCacheFileName, so it must stay ahead of the reset below,
				// which clears the name.
				deleteCache( mCurCacheFileName );
			}
			else
			{
				if( !reason.equals( "0x1" ) && !reason.equals( "0x0" ) && !reason.equals( "0x80000006" ) )
				{
					if( mUseCache )
					{
						Log.e( TAG, "ahttp2 delete cache file ret = " + reason );
						deleteCache( mCurCacheFileName );
					}
				}
			}
			
			// Clearing the name makes the next open derive it from the URL again.
			mUrlPath = null;
			mCurPos = 0;
			mFileSize = 0;
			mCurCacheFileName = null;
			mFileBuf = null;
			map.clear( );
			
			return 1;
        } 
		catch( Exception e ) 
		{
			Log.e( TAG, "close ahttp2 failed:" + e );
            e.printStackTrace( );

			mUrlPath = null;
    		mCurPos = 0;
    		mFileSize = 0;
    		mCurCacheFileName = null;
    		mFileBuf = null;
    		map.clear( );
        }
		
		return 1;
	}

	/**
	 * Fills bytei with bytes at mCurPos and returns the count, 0 at end of file or -1 on failure.
	 * The cache is tried first; a miss falls through to the network, and network bytes are written
	 * into the cache at the same offset.
	 */
	@Override
	public int read(ByteBuffer bytei) 
	{
		if( null == bytei )
		{
			return -1;
		}
    		
		// The buffer is filled from index 0 and its limit is the request size, so the caller sets
		// the limit before each call; a limit of 0 is an error.
		bytei.position( 0 ); // 设置读取位置
    		
		int size = bytei.limit(); // 获取允许读取的最大的范围 bytei.limit( )
    		
		if( size == 0 )
		{
			Log.e( TAG, "ahttp read size == 0" );
			return -1;
		}
        	
		byte[] buffer = new byte[ size ];
    		    		
		if( mUseCache && ( null != mFileBuf ) )
		{
			int readByte = 0;
			
			try 
			{
				// CacheFile.read stops at the end of one cached range, so a range boundary makes
				// this call return short and the next call carries on from there.
				readByte = mFileBuf.read( mCurPos, buffer, 0, size );  // 从 mFileBuf 读取数据。 (缓存位置, 读取缓存到那里(buffer), 再从 buffer 的哪里开始放(0), 存放的最大范围(size) )
			} 
			catch (Exception e) 
			{
				Log.i( TAG, "file buf read " + e.toString() ); 
				// Any exception from the cache switches caching off for the rest of the session.
				mUseCache = false;
				
        		return -1;
			} 

			// -1 means no cached range covers mCurPos, so the bytes come from the network below.
			if( -1 != readByte ) // 读取成功
			{
				Log.i( TAG, "Ahttp file buf read readbyte = " + readByte + " pos = " + mCurPos );
				bytei.put( buffer, 0, readByte );
				mCurPos += readByte;
				
				return readByte;
			}
		}
		
		// Reached after open returned early on a cache hit, so the download only starts once a
		// byte is missing from the cache. It connects at offset 0, and InterHttp.read later
		// reconnects near mCurPos when needed.
		if( !mInterHttpStart )
		{
			Log.i( TAG, "Ahttp::read InterHttp start" );
			mInterHttpStart = true;
			mInterHttp.open( mUrlPath );
			mInterHttp.start( );
		}
		
		// With the length still unknown (0), this test holds for every position and read reports
		// end of file.
		if( ( mCurPos >= getFileSize( ) )  )
		{
			return 0;
		}
        		
		// Blocks until the download window holds mCurPos, or returns -1 once the thread stops or
		// is aborted.
		int readByte = mInterHttp.read( buffer,mCurPos, size ); // 从网络读取最大保存范围 size 的数据
		  
		if( -1 != readByte )
		{
			Log.i( TAG, "Ahttp mInterHttp read readByte = " + readByte + " pos = " + mCurPos );
			
			bytei.put( buffer, 0, readByte );
			
			if( mUseCache && ( null != mFileBuf ) )
			{
				try 
				{
					// Written before mCurPos advances so the bytes land at the offset they came
					// from. A failure only switches caching off, and the bytes still reach the
					// caller.
					mFileBuf.write( mCurPos, buffer, 0, readByte );
				} 
				catch (Exception e)
				{
					e.printStackTrace( );
					mUseCache = false;
				} 
			}
			
			mCurPos += readByte;
    		    		  
			return readByte;
		}
		else
		{
			Log.e( TAG, "Ahttp mInterHttp read readbyte fail ");
			return -1;
		}
	}
	
	public boolean getUseCache( )
	{
		return mUseCache;
	}
	
	/**
	 * Pushed form of the threshold check. Past mCacheHeadLength, head-only mode stops caching
	 * without tagging; otherwise the cache's data end is tagged. addHeadTag keeps only its first
	 * value, so repeated calls change nothing.
	 */
	public void onReadPosition( int readposition )
	{
		if( readposition > mCacheHeadLength )
		{
			if( mOnlyCacheHead )
			{
				mUseCache = false;
				
				return;
			}
			
			if( mFileBuf != null )
			{
				mFileBuf.addHeadTag();
			}
		}
	}
	
	/**
	 * Starts at most one thread that polls the player every 100 ms for its read position and
	 * applies the threshold. Unlike onReadPosition it tags in both modes, then leaves the loop
	 * after the first position past the threshold. Returns 1 either way.
	 */
	public int listenReadPosition( final APlayerAndroid aplayer )
	{
		Log.i( TAG, "listenReadPosition enter" );
		
		if( mFetchReadPositionThread != null )
		{
			return 1;
		}
		
		mFetchReadPositionThreadRun = true;
		
		mFetchReadPositionThread = new Thread( new Runnable( )
	    {  
	        public void run( )
	        {      	
	        	while( mFetchReadPositionThreadRun )
	        	{
	        		// Fetched before the sleep and parsed after it. A value that does not parse
	        		// throws, and the exception is logged before the loop polls again.
	        		String str = aplayer.getConfig( 31 );
	        		
	        		try 
					{
						Thread.sleep( 100 );
						mReadPosition = Integer.parseInt( str );
	        			
						Log.i( TAG, "ahttp readPosition = " + mReadPosition );
						
						if( mReadPosition > mCacheHeadLength )
							
						{
							mFileBuf.addHeadTag( );
							
							if( mOnlyCacheHead )
							{
								mUseCache = false;
							}
							
							break;
						}
					}
	        		catch( Exception e )
	                {
	            	     Log.e(TAG, e.toString());
	                }	        		
	        	}
	        }
	    });
	
	    mFetchReadPositionThread.start( );

	    return 1;		
	}
       
	/**
	 * whence 0 sets an absolute offset, 1 moves relative to mCurPos and 2 counts back from the end
	 * (length 1000, pos 100 gives 900). whence 65536 returns the length without moving; any other
	 * value returns -1. A position at or past the end makes read return 0.
	 */
	@Override
	public long seek( long pos, int whence)
	{
		Log.i( TAG, "Ahttp seek offset = " + pos + "whence = " + whence );
    		
		if( 65536 == whence )
		{
			getFileSize( );
			return mFileSize;
		}
    		
		switch( whence )
		{
			case 0:
        		{
        			mCurPos = pos;
        			break;
        		}
			case 1:
        		{
        			mCurPos += pos;
        		    break;
        		}
	    	case 2:
        		{
        			getFileSize( );
        			mCurPos = mFileSize - pos;
    		    	break;
    		   	}
    		default:
    		{
    			Log.e( TAG, "Ahttp seek whence = " + whence );
    			return -1;
    		}
		}
    		
		return mCurPos;
	}

	/**
	 * Overrides the cache base path, to which the .data/.rec suffixes are added, and switches
	 * caching on; a null or empty path is ignored. Must come before open, since close clears the
	 * name.
	 */
	public int setCachePath( String cachePath )
	{
		Log.i( TAG, "ahttp2 setCachePath cachePath = " + cachePath );
		
		if( null == cachePath )
		{
			return 1;
		}
		
		if( cachePath.length( ) <= 0 )
		{
			return 1;
		}
    		
		mUseCache = true;
		mCurCacheFileName = cachePath;
		
		return 1;
	}
	
	public int setCacheHeadLength( int length )
	{
		mCacheHeadLength = length;
		
		return 1;
	}
	
	/**
	 * Sets InterHttp's abort flag, which makes its blocking read and getFileLength return instead
	 * of waiting; passing false clears it.
	 */
	@Override
	public int abort( boolean flg )
	{
		if( mInterHttp != null )
		{
			mInterHttp.abort( flg );
		}
		
		return 0;
	}

	/**
	 * Creates the directory if missing. Returns -1 and keeps the old directory when it cannot be
	 * made or is not a directory; only names derived later by openBufFile use it.
	 */
	public int setCacheFileDir( String cacheDir )
	{
		File fileDir = new File( cacheDir );
        
		if( false == fileDir.exists( ) )
		{
			try 
			{
				fileDir.mkdirs( );
			} 
			catch (Exception e) 
			{
				e.printStackTrace( );
				return -1;
			}
		}	
        
		if( false == fileDir.isDirectory( ) )
		{
			return -1;
		}
		
		mCacheFileDir = cacheDir;
		
		return 1;
	}
	
	public String getCacheFileDir( )
	{
		return mCacheFileDir;
	}
	
	// 关闭连接
	@Override
	public int reSet( )
	{
		// Releases the cache files and the connection like close does, but leaves the headers, the
		// polling thread and the files on disk as they are.
		Log.i( TAG, "ahttp2 reSet ");
		
		closeBufFile( );
	    
		if( null != mInterHttp )
		{
			mInterHttp.close( );
			mInterHttp = null;
		}
    		
		mUrlPath = null;
		mCurPos = 0;
		mFileSize = 0;
		mFileBuf = null;
		mCurCacheFileName = null;
		mInterHttpStart = false;
    		
		return 1;
	}
	
	/**
	 * Deletes base.data and base.rec when present and returns true whether or not the deletes
	 * succeed.
	 */
	public boolean deleteCache( String fileName )
	{
		File dataFile = new File( fileName + ".data" );
		
		if( dataFile.exists( ) )
		{
			dataFile.delete( );
		}
		
		
		File recFile = new File( fileName + ".rec" );
		
		if( recFile.exists( ) )
		{
			recFile.delete( );
		}
		
		return true;
	} 
	
	public int setIsDeleteCache( boolean isDeleteCache )
	{
		Log.i( TAG, "ahttp2 setIsDeleteCache isDeleteCache = " + isDeleteCache );
		
		mDeleteCache = isDeleteCache;
		
		return 1;
	}
	
	public int setOnlyCacheHead( boolean onlyCacheHead )
	{
		mOnlyCacheHead = onlyCacheHead;
		
		return 1;
	}
	
	/**
	 * Bytes per second measured by the download thread over its last window of over a second; 0
	 * before the first window, after the thread stops, or with no connection.
	 */
	public int getSpeed( )
	{
		if( mInterHttp != null )
		{
			return mInterHttp.getSpeed( );
		}
		
		return 0;
	}
	
	public void setUseCache( boolean useCache )
	{
		mUseCache = useCache;
	}
	
	/**
	 * Maps ranges of the remote file into one local data file. Each BufNode records a run's remote
	 * offset, its .data offset and its length. The .rec file holds a 76-byte header (a 4-byte tag,
	 * an int written as 1, the total length at offset 8, the node count at 16 and the reserve
	 * position at 20, then 48 zero bytes) followed by one 24-byte record per node: data offset,
	 * remote offset, length.
	 */
	static class CacheFile
	{
   		/**
   		 * Read-only handle used by read. Writes go through mDataFileOutputStream in append mode,
   		 * so .data only grows until deleteCacheData truncates it.
   		 */
   		private RandomAccessFile mDataRandomAccessFile;
		private RandomAccessFile mRecRandomAccessFile;
	    private FileOutputStream mDataFileOutputStream;
	    /**
	     * Node that the next contiguous write extends instead of adding a record.
	     */
	    private BufNode mCurWriteBufNode;
	    /**
	     * Current .data length, which is the data offset the next appended byte gets.
	     */
	    private long mWriteStreamPos = 0;
   		private long mFileSize = 0;
   		/**
   		 * Kept sorted by remote start offset (BufNode.compareTo) so read and write scan ranges in
   		 * order.
   		 */
   		private List<BufNode> mListBufNodes = new ArrayList<BufNode>( );
   		/**
   		 * .data length at the first addHeadTag, with 0 meaning not set. deleteCacheData removes
   		 * the bytes past it and getCacheDataLength counts them; close saves it in the header.
   		 */
   		private long mReservePos = 0;
   		static final int mRecFileHeadSize = 4 + 4 + 8 + 4 +8 +48 ;
   		
   		public CacheFile( )
   		{
   		}
   	    
   		/**
   		 * 0 doubles as "not set", so only the first call with data already written takes effect.
   		 */
   		public int addHeadTag( )
		{
			Log.i( TAG, "add HeadTag enter");
			
	        if( mReservePos == 0 )
	        {
	        	mReservePos = mWriteStreamPos;
	        }
	        
	        return 1;
		}
   		
   		public long getCacheDataLength( )
		{
	        try
	        {
	        	if( mReservePos != 0 )
	        	{
		        	return mDataRandomAccessFile.length( ) - mReservePos;
	        	}
	        }
	        catch( Exception e )
	        {
	    	   Log.e(TAG, "ahttp getCacheData" + e.toString());
	        }
	        
	        return 0;
		}
   		
   		/**
   		 * Keeps the first mReservePos bytes of .data and drops the rest. Nodes are sorted by data
   		 * offset and their sizes summed until the sum reaches mReservePos; that node is cut, and
   		 * every later record dropped. Sizes 3000 and 4000 with reserve 5000 reach 7000 at the
   		 * second node, which keeps 4000 - (7000 - 5000) = 2000 bytes, and .rec shrinks to 76 + 2 *
   		 * 24 = 124. Returns the bytes removed.
   		 */
   		public long deleteCacheData( )
	    {
   			Log.i( TAG, "cache file deleteCacheData" );
   			
	        int index = Integer.MAX_VALUE;
	        long length = 0;
	        int nodeSizeSum = 0;
	        
	        try
	        {
	        	if( mReservePos != 0 )
	        	{
	        		Collections.sort( mListBufNodes, new Comparator<BufNode>( )
	                {
	                   // 按文件位置从小到大排序
	                   public int compare( BufNode arg0, BufNode arg1 )
	                   {
	                      return (int)(arg0.filePos - arg1.filePos);
	                   }
	                } );
		        	
		        	for( int i = 0; i < mListBufNodes.size( ); i++ )
			        {
		        		BufNode bufNode = mListBufNodes.get( i );
		        			
		        		nodeSizeSum += bufNode.size;
		        		
		        		if( nodeSizeSum >= mReservePos )
		        		{
		        			index = i;
		        			break;
		        		}
			        }
			        
		        	if( index != Integer.MAX_VALUE )
		        	{
		        		length = nodeSizeSum - mReservePos;
		        		
		        		BufNode bufNode = mListBufNodes.get( index );
		        		
		        		length = bufNode.size - length;
		        		
		        		// Records are appended as data is appended, so their order in .rec follows
		        		// data offset. recFileLength - 8 is the length field of the last kept
		        		// record, and the count at offset 16 is rewritten to match.
		        		int recFileLength = mRecFileHeadSize + (index + 1) * (4 + 8 + 8 + 4);
	        			mRecRandomAccessFile.setLength( recFileLength );
	        			mRecRandomAccessFile.seek( recFileLength - 4 - 4 );
	        			mRecRandomAccessFile.writeLong( length );
	        			mRecRandomAccessFile.seek( 4 + 4 + 8 );
	        			mRecRandomAccessFile.writeInt( index + 1 );
		        	}
		        	
		        	// Measured before the truncate, so it is the number of bytes being cut.
		        	length = mDataRandomAccessFile.length( ) - mReservePos;
		        	
	        		mDataFileOutputStream.getChannel( ).truncate( mReservePos );
	        		
	        		return length;
	        	}
	        }
	        catch( Exception e )
	        {
	    	   Log.e(TAG, "ahttp deleteCacheData" + e.toString());
	        }
	        
	        return 0;
	    }
   		
		/**
		 * Opens or creates the pair for a base path and rebuilds the node list from .rec. A data
		 * file without a record file, or the reverse, is deleted first. Returns false on an I/O
		 * failure, a wrong header tag, or a .rec length other than the header plus one 24-byte
		 * record per stored node.
		 */
		public boolean open( String filePath )
		{
			Log.i( TAG, "cache file open filePath = " + filePath );
			
			long recFileSize = 0;
			
			String dataFileName = filePath + ".data"; //获取数据文件名
			String recFileName = filePath + ".rec"; // 获取记录文件名
			
			File dataFile = new File( dataFileName ); // 数据文件
			File recFile = new File( recFileName ); // 记录文件
			
			if( dataFile.exists( ) && ( !recFile.exists( ) ) )
			{
				if( false == dataFile.delete( ) )
				{
					return false;
				}
			}
			
			if( ( !dataFile.exists( ) ) && recFile.exists( ) )
			{
				if( false == recFile.delete( ) )
				{
					return false;
				}
			}
			
			if( false == dataFile.exists( ) )
			{
				try  
				{
					dataFile.createNewFile( );
				} 
				catch (Exception e) 
				{
					e.printStackTrace( );
					return false;
				}
			}
			
			if( false == recFile.exists( ) )
			{
				try  
				{
					recFile.createNewFile( );
				} 
				catch (Exception e) 
				{
					e.printStackTrace( );
					return false;
				}
			}
        		
			try 
			{
				// Append mode, so every write lands at the end of .data, which is the offset
				// mWriteStreamPos tracks.
				mDataFileOutputStream = new FileOutputStream( dataFile, true );
			} 
			catch ( Exception e ) 
			{
				e.printStackTrace( );
				return false;
			}
        		
			try 
			{
				mDataRandomAccessFile = new RandomAccessFile( dataFile, "r" );
			} 
			catch ( Exception e ) 
			{
				e.printStackTrace( );
				return false;
			}
			
			try  
			{
				mRecRandomAccessFile = new RandomAccessFile( recFile, "rw" );
			} 
			catch ( Exception e ) 
			{
				e.printStackTrace( );
				return false;
			}
			
			try 
			{
				recFileSize = mRecRandomAccessFile.length( );
			} 
			catch ( Exception e ) 
			{
				e.printStackTrace( );
				return false;
			}
				
			int nodeSize = 0;
	        
			// A file at least one header long is parsed: tag, a skipped int, total length, node
			// count and reserve position. A shorter file is overwritten with a fresh header that
			// has count 0.
			if( ( int )recFileSize >= mRecFileHeadSize )
			{
				try 
				{
					byte[] byFi = new byte[4];
					
	                mRecRandomAccessFile.read(byFi);
	               
	                // The tag must equal the four bytes written for a new file; any other content
	                // rejects the pair.
	                if( ( byFi[ 0 ] != 97 ) || (byFi[ 1 ] != 112 )|| ( byFi[ 2 ] != 108 ) || (byFi[ 3 ] != 97) )
	                {
	                	return false;
	                }
	                
	                mRecRandomAccessFile.readInt( );
	                mFileSize = mRecRandomAccessFile.readLong( );
	                nodeSize = mRecRandomAccessFile.readInt( );
	                mReservePos = mRecRandomAccessFile.readLong( );
	                mRecRandomAccessFile.seek( mRecFileHeadSize );
				} 
				catch( Exception e )
				{
					e.printStackTrace( );
					return false;
				}
	        } 
			else
	        {
				try 
				{
					mRecRandomAccessFile.seek( 0 );
					byte[] byFi = new byte[4];
					byFi[ 0 ] = 97;byFi[ 1 ] = 112;byFi[ 2 ] = 108;byFi[ 3 ] = 97;
					mRecRandomAccessFile.write(byFi);
					mRecRandomAccessFile.writeInt( 1 );
					mRecRandomAccessFile.writeLong( 0 );
					mRecRandomAccessFile.writeInt( 0 );
					mRecRandomAccessFile.writeLong( mReservePos);
					byte[] b = new byte[48];
	                mRecRandomAccessFile.write(b);				
				} 
				catch( Exception e ) 
				{
					e.printStackTrace( );
					
					return false;
				}
	        }
	        
	        try
	        {
	        	// After the header the pointer is at 76, so the file must be exactly 76 + 24 *
	        	// count bytes (3 nodes need 148). An exception here is only logged.
	        	if( mRecRandomAccessFile.getFilePointer( ) + 24 * nodeSize != mRecRandomAccessFile.length( ) )
	        	{
	        		Log.e( TAG, "recfile size is not right" );
	        		
	        		return false;
	        	}
	        	
	        }
	        catch( Exception e ) 
			{
				e.printStackTrace( );
			}
	        
	        for( int m = 0; m < nodeSize; m++ )
	        {
	        	BufNode bufNode = new BufNode( );
	        	
	        	try 
				{
	        		// The record's own offset is kept so the length field can be rewritten in
	        		// place when the node grows.
	        		bufNode.recFilePos = mRecRandomAccessFile.getFilePointer( );
	        		bufNode.filePos = mRecRandomAccessFile.readLong( );
					bufNode.startPos = mRecRandomAccessFile.readLong( );
					bufNode.size = mRecRandomAccessFile.readLong( );				
				} 
				catch( Exception e ) 
				{
					e.printStackTrace( );
					return false;
				}
	        	
	        	mListBufNodes.add( bufNode );
	        }
	        
	        if( mListBufNodes.size( ) > 1 )
	        {
	        	Collections.sort( mListBufNodes );
	        }
	        
	        Log.i( TAG, "ahttp2 AbufNode open nodesize = " + mListBufNodes.size( ) );
	        
	        // Appends resume at the data length. A node ending exactly there can keep growing;
	        // otherwise an empty node is recorded at the end of .rec for later writes to extend.
	        mWriteStreamPos = dataFile.length( );
	        
	        for( int i = 0; i < mListBufNodes.size( ); i++ )
	        {
	        	BufNode bufNode = mListBufNodes.get( i );
	        	
	        	if( bufNode.filePos + bufNode.size == mWriteStreamPos )
	        	{
	        		Log.i( TAG, "ahttp2 find mCurWriteBufNode bufferPos = " + bufNode.filePos + " mWriteStreamPos = " + mWriteStreamPos );
	        		
	        		mCurWriteBufNode = bufNode;
	        		
	        		break;
	        	}
	        }
	        
	        if( null == mCurWriteBufNode )
	        {
	        	mCurWriteBufNode = new BufNode( );
	        	
	        	mCurWriteBufNode.filePos = mWriteStreamPos;
	        	mCurWriteBufNode.startPos = 0;
	        	mCurWriteBufNode.size = 0;
	        	
	        	try  
				{
	        		mCurWriteBufNode.recFilePos = (int)mRecRandomAccessFile.getFilePointer( );
	        		mRecRandomAccessFile.writeLong( mCurWriteBufNode.filePos );
		        	mRecRandomAccessFile.writeLong( mCurWriteBufNode.startPos );
		        	mRecRandomAccessFile.writeLong( mCurWriteBufNode.size );
		        	mRecRandomAccessFile.seek( 4 + 4 + 8 );
					mRecRandomAccessFile.writeInt( mListBufNodes.size( ) + 1 );
				} 
				catch( IOException e ) 
				{
					e.printStackTrace( );
					return false;
				}
	        	
	        	mListBufNodes.add( mCurWriteBufNode );
	        }
			
			return true;
		}
      
		/**
		 * Saves mReservePos at header offset 20 before closing the handles, so a later open sees
		 * the tag. Exceptions are only logged, and true is always returned.
		 */
		public boolean close( )
	    {
			try 
			{
				if( null != mRecRandomAccessFile )
				{
					mRecRandomAccessFile.seek( 4 + 4 + 8 + 4 );
					mRecRandomAccessFile.writeLong( mReservePos );
				}
				
				if( null != mDataFileOutputStream )
				{
					mDataFileOutputStream.close( );
					mDataFileOutputStream = null;
				}
				
				if( null != mRecRandomAccessFile  )
				{
					mRecRandomAccessFile.close( );
					mRecRandomAccessFile = null;
				}
				
				if( null != mDataRandomAccessFile )
				{
					mDataRandomAccessFile.close( );
					mDataRandomAccessFile = null;
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			return true;
	    }

	    public long getFileSize( )
		{
			return mFileSize;
		}
        
	    /**
	     * Also writes the length at header offset 8, so a later open can report it without the
	     * network.
	     */
	    public void setFileSize( long size )
		{
			mFileSize = size;
			
			if( null != mRecRandomAccessFile )
			{
				try 
				{
					mRecRandomAccessFile.seek( 4 + 4 );
					mRecRandomAccessFile.writeLong( mFileSize );
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}  
		
	    /**
	     * Stores len bytes of b at remote offset bufferPos, appending only the parts no node
	     * already covers. Each node is compared through four differences between the write's ends
	     * and the node's ends, and the write is trimmed or split by the cases below. The bytes
	     * then extend the current node or get a new record, and the list is re-sorted if records
	     * were added. Does nothing when the pair is not open.
	     */
	    public void write( long bufferPos, byte[] b, int off, int len ) throws Exception
	    {
	    	if( ( null == mDataFileOutputStream ) || ( null == mRecRandomAccessFile ) )
	    	{
	    		return;
	    	}
	    	
	    	boolean fileChange = false;
	    	
	    	for( int i=0; i < mListBufNodes.size( ); i++ )
	        {
	    		BufNode bufNode = mListBufNodes.get( i );
	    		long sub1 = bufferPos - bufNode.startPos;						// 要写入的文件位置 与 本地保存的位置 比较
	    		long sub2 = bufferPos + len - ( bufNode.startPos + bufNode.size );
	    		long sub3 = bufferPos - ( bufNode.startPos + bufNode.size );    // 要写入的文件位置 与 本地保存的位置 + 保存的大小
	    		long sub4 = bufferPos + len - bufNode.startPos;
	    		
	    		// The write starts before the node and ends inside it, so only the part before the
	    		// node is kept. Node [100,200), write at 50 of 100: sub1 = -50, sub2 = -50, sub4 =
	    		// 100, so len becomes 50, covering [50,100).
	    		if( ( sub1 < 0 ) && ( sub2 < 0 ) && (sub4 > 0))
	    		{
	    			len = (int)sub1 * -1;
	    			break;
	    		}
	    		
	    		// The write starts inside the node and runs past its end, so the overlap is
	    		// skipped. Node [100,200), write at 150 of 100: sub3 = -50, so bufferPos becomes
	    		// 200, off grows by 50 and len becomes 50. Later tests still use the differences
	    		// computed before this shift.
	    		if( ( sub1 > 0 ) && ( sub2 > 0 ) && (sub3 < 0))
	    		{
	    			bufferPos = bufferPos - sub3;
	    			off = off - (int) sub3;
	    			len = len + (int) sub3;
	    		}
	    		
	    		// The write lies wholly inside the node, so nothing new is stored.
	    		if( ( sub1 >= 0 ) && ( sub2 <= 0 ) )
	  	        {
	  	        	len = 0;
	  	        	break;
	  	        }
	    		
	    		// The write covers the whole node. Any part before it is appended now as its own
	    		// node, then the write carries on from the node's end. Node [100,200), write at 50
	    		// of 200: 50 bytes for [50,100) are stored, then bufferPos = 200, off grows by 150
	    		// and len = 50.
	    		if( ( sub1 <= 0 ) && ( sub2 >= 0 ) )
	    		{
	    			if( sub1 != 0 )
	    			{
	    				mCurWriteBufNode = new BufNode( );
		        		
		    			mCurWriteBufNode.filePos = mWriteStreamPos;
		    			mCurWriteBufNode.startPos = bufferPos;
		    			mCurWriteBufNode.size = (int)sub1 * -1;
		    			
		    			// New records always go at the end of .rec, and the count at offset 16 is
		    			// raised so open's length check still holds.
		    			long position = mRecRandomAccessFile.length( );
		    			
		    			mRecRandomAccessFile.seek( position );
		    	        
		    	        mCurWriteBufNode.recFilePos = (int)position;
		    	        
		    			mRecRandomAccessFile.writeLong( mCurWriteBufNode.filePos );
		    			mRecRandomAccessFile.writeLong( mCurWriteBufNode.startPos );
		    			mRecRandomAccessFile.writeLong( mCurWriteBufNode.size );
		    			mRecRandomAccessFile.seek( 4 + 4 + 8 );
				        mRecRandomAccessFile.writeInt( mListBufNodes.size( ) + 1 );
				            			
				        mListBufNodes.add( mCurWriteBufNode );
		    			
		    	        mDataFileOutputStream.write( b, off, (int)( mCurWriteBufNode.size ) );
	        			
	    	            mWriteStreamPos = mWriteStreamPos + mCurWriteBufNode.size;
	    	            
	    	            fileChange = true;
	    			}
	        		
	    	        bufferPos = bufferPos - sub3;
	    			off = off - (int) sub3;
	    			len = len + (int) sub3;
	  	        }
	        }
	      
	        if( len != 0 )
	        {
	        	mDataFileOutputStream.write( b, off, len  );
	        	
	        	// Grows the current node only when the bytes continue it both in the remote file
	        	// and in .data. Its length field sits 16 bytes into its record.
	        	if( ( mCurWriteBufNode.startPos + mCurWriteBufNode.size == bufferPos ) && ( mWriteStreamPos == mCurWriteBufNode.filePos + mCurWriteBufNode.size ) )
	        	{
	        		mCurWriteBufNode.size = mCurWriteBufNode.size +  len;
	        		mRecRandomAccessFile.seek( mCurWriteBufNode.recFilePos + 4 + 4 + 8 );
	    			mRecRandomAccessFile.writeLong( mCurWriteBufNode.size );
	        	}
	        	else
	        	{
	        			mCurWriteBufNode = new BufNode( );
		        		
		    			mCurWriteBufNode.filePos = mWriteStreamPos;
		    			mCurWriteBufNode.startPos = bufferPos;
		    			mCurWriteBufNode.size = len;
		    			
		    			long position = mRecRandomAccessFile.length( );
		    			
		    			mRecRandomAccessFile.seek( position );
		    	        
		    	        mCurWriteBufNode.recFilePos = (int)position;
		    	        
		    			mRecRandomAccessFile.writeLong( mCurWriteBufNode.filePos );
		    			mRecRandomAccessFile.writeLong( mCurWriteBufNode.startPos );
		    			mRecRandomAccessFile.writeLong( mCurWriteBufNode.size );
		    			mRecRandomAccessFile.seek( 4 + 4 + 8 );
				        mRecRandomAccessFile.writeInt( mListBufNodes.size( ) + 1 );
				            			
				        mListBufNodes.add( mCurWriteBufNode );
				        
				        fileChange = true;
	        	}
	        	
	            // Raised after the test above, which compares against the .data length from before
	            // this write.
	            mWriteStreamPos = mWriteStreamPos + len;
	        }
	        
	        if( fileChange )
	        {
	        	 Collections.sort( mListBufNodes );
	        }
	    }        
        	       
	    /**
	     * Finds the node whose remote range holds bufferPos and reads from the matching .data
	     * offset, clamped to that node's end; returns -1 when no node covers it. A node at data
	     * offset 0 covering [1000,1500), read at 1200 of 400: sub1 = 200, sub2 = -300, so 300
	     * bytes come from data offset 200. Empty nodes never match.
	     */
	    public int read( long bufferPos, byte[] b, int off, int len ) throws Exception
	    {
	    	if( null == mDataRandomAccessFile )
	    	{
	    		return -1;
	    	}
	      
	        for( int i=0; i < mListBufNodes.size( ); i++ )
	        {
	        	BufNode bufNode = mListBufNodes.get( i );
	        	long sub1 = bufferPos - bufNode.startPos;			// 读取的文件位置 - 已缓存的起始位置, 如果 >= 0, 说明读取的位置在已缓存的起始位置后面  (sub1)
	        	long sub2 = bufferPos - ( bufNode.startPos + bufNode.size );	// 读取的文件位置 - 已缓存的末尾位置 (sub2), 如果 sub2 < 0,说明读取位置还在已缓存的位置内
	            	
	        	if( sub1 >= 0 && sub2 < 0 )
	        	{
	        		if( len > ( int )( - sub2 ) )
	        		{
	        			len = ( int )( - sub2 );
	        		}
	        		long fileOffSet = bufNode.filePos + sub1; // 读取的地址位置 = 缓存文件的 起始位置 + 已经缓存的文件中的位置
	        		mDataRandomAccessFile.seek( fileOffSet );
	        		return mDataRandomAccessFile.read( b, off, len );
	        	}
	        }
			
	        return -1;
	    }   
	    
	    /**
	     * One cached range: filePos is its offset in .data, startPos its remote offset, size its
	     * length, and recFilePos where its record sits in .rec.
	     */
	    class BufNode implements Comparable
	    {
	        public long filePos;
	        public long startPos;
	        public long size;
	        public long recFilePos;
	        
	        private BufNode( )
	        {
	        }
	        
	        @Override
	        public int compareTo( Object object )
	        {
	            BufNode bufNode = ( BufNode ) object;
	            
	            if( startPos< bufNode.startPos )
	            {
	                return -1;
	            } 
	            else if( startPos == bufNode.startPos )
	            {
	                return 0;
	            } 
	            else
	            {
	                return 1;
	            }
	        }
	    }
	}
    
	
	/**
	 * Download thread that keeps a window of the remote file in mBuffer, where mStartPos is the
	 * remote offset of mBuffer[0] and mCurrentSize the bytes filled. run appends and read copies
	 * out, both under mLockObject. read asks for a reconnect by setting mSeekHttpPos, which run
	 * acts on in its next pass. As an inner class it uses AHttp2's header map, mFileSize and
	 * getFileSize.
	 */
	class InterHttp extends Thread
	{
		class DataPoint
        {
			public long time = 0;
			public int size = 0;

			private DataPoint( )
			{
			}
        }
		
		private static final int BUFFERSIZE = 5242880;  // 通过这个控制缓存
		
		private static final int HTTPREADSIZE = 65536;
		
		private boolean mReading = true;
		private InputStream mInputStream = null;
		private HttpURLConnection mHttpConnection = null;
		
		private byte[] mBuffer = null;
		private String mUrlPath = null;
		
		private ReentrantLock mLock = new ReentrantLock( );
		private long mStartPos = 0;
		private int mCurrentSize = 0;
		
		/**
		 * -1 when no reconnect is pending; otherwise the remote offset run reopens the connection
		 * at.
		 */
		private long mSeekHttpPos = -1;
		
		private boolean mIsHttpOpen = false;
		
		private Object mLockObject = new Object( );
		
		/**
		 * Bytes counted since mLastTime, turned into mSpeed about once a second.
		 */
		private long mSizeTotal = 0;
		private long mLastTime = System.currentTimeMillis( );
		private long mSpeed = 0;
		
		private boolean mAbort = false;

		public int abort( boolean flg )
		{
			mAbort = flg;
			
			return 0;
		}
		
		public int getSpeed( )
		{
			return (int)mSpeed;
		}
		
		public InterHttp( )
		{
			mBuffer = new byte[ BUFFERSIZE ];
		}
		
		public boolean open( String url )
		{
			mUrlPath = url;
			
			Log.i( TAG, "open enter" );
			
			boolean result = openHttpFile( mUrlPath, 0 );
			
			Log.i( TAG, "open over" );
			
			return result;
		}
		
		/**
		 * Waits in 100 ms steps for a connection, returning 0 on abort or once the thread has
		 * stopped. For a range request Content-Length counts from the requested offset, so it is
		 * the full length only for a connection opened at 0. The value goes into AHttp2's
		 * mFileSize; without the header it returns 0.
		 */
		public long getFileLength( )
		{
			while( !mIsHttpOpen )
			{
				if( mAbort )
				{
					return 0;
				}
				
				if( !mReading )
				{
					return 0;
				}
				
				try 
				{
					Thread.sleep( 100 );
				} 
				catch( Exception e ) 
				{

				}
			}
			
			if( null != mHttpConnection )
			{
				String contentLength = mHttpConnection.getHeaderField( "Content-Length" );
				
				if( null != contentLength )
				{
					mFileSize = Long.parseLong( contentLength ); // 获取目标文件总长度
					
					Log.i( TAG, "InterHttp getFileLength FileSize = " + mFileSize );
					
					return mFileSize;
				}
			}
			
			return 0;
		}
		
		/**
		 * Stops the loop and releases callers waiting in read or getFileLength, waits at most 100
		 * ms for the thread, then clears abort and closes the stream and connection.
		 */
		public boolean close( )
		{
			mReading = false;
			mAbort = true;
			
			try
			{
				this.join( 100 );
			}
	        catch( Exception e )
	        {
        	    e.printStackTrace( );
	        }
			
			mAbort = false;
			
			return closeHttpFile( );
		}
		
		/**
		 * Copies up to len bytes at remote offset pos into b from index 0 and returns the count,
		 * waiting in 100 ms steps while the window lacks pos. Returns -1 once the thread has
		 * stopped or is aborted.
		 */
		public int read( byte[] b, long pos, int len )
		{			
			Log.i( TAG, "InterHttp read enter pos " + pos );
			
			int readByte = -1;
			
			while( true )
			{
				synchronized( mLockObject )
				{
					Log.i( TAG, "startPos = " + mStartPos + " currentSize = " + mCurrentSize + " pos = " + pos );

					if( mCurrentSize > 0 )
					{
						// A position behind the window cannot be served, so the window is emptied
						// and a reconnect at pos is requested.
						if( pos < mStartPos )
						{
							mSeekHttpPos = pos;
							mCurrentSize = 0;
							mStartPos = mSeekHttpPos;
								
							Log.i( TAG, "InterHttp:: pos < mStartPos pos = " + pos + " mStartPos = " + mStartPos );	
						}
						else
						{
							long offset = pos - mStartPos;  // 读取文件位置 与 已下载的位置进行比较
                			
							long remainByte = mCurrentSize - offset;	// 生成的待读取的数据量 = 已缓存的数据量 - 从读取的文件位置开始算 的偏移量
                        							// 待 读取的数据量 > 0 , 说明已缓存的数据量中包含读取的数据量, 如果 <= 0, 说明需要读取的数据量不在已缓存的数据量中
                        							
                			if( remainByte <= 0)  // <= 说明读取的数据量不在已缓存的数据量中
                			{				// offset >= 已经下载量
                				// Past the filled part, the read waits if pos is within the window
                				// and within 1 MiB of the downloaded end; otherwise it reconnects
                				// rather than fetch the gap. A window at 0 with 2 MiB filled and
                				// pos at 4 MiB leaves a 2 MiB gap, so it reconnects.
                				if( ( offset >= BUFFERSIZE) || ((pos - (mStartPos +mCurrentSize)) > 1048576 ))	// 读取位置和已经下载的位置相差 > 大小
                            	{
                            		mSeekHttpPos = pos; // 网络下载位置, 不在已缓存中, 所以需要重新下载
                            		mCurrentSize = 0;   // 已缓存量
                            		mStartPos = mSeekHttpPos; // 已缓存量的开始位置, 也就是文件要读取的位置
                            			
                            		Log.i( TAG, "InterHttp:: offset > BUFFERSIZE" );
                            	}
                            }
                			else
                			{
                				readByte = ( int )remainByte;
                				
                				if( len <= readByte )	// 要读取的数据 len 没有超过已经缓存的数据(从开始读取的位置算), 只读取 len
                				{
                					readByte = len; 
                				}
                        			
                				System.arraycopy( mBuffer, ( int )offset, b, 0, readByte ); //从 mBuffer buffer 的 offset 位置开始copy 长度 readByte 的数据, 存入 0
                				
                				
                				// When the reader reaches past the window's end and over 40 * 64
                				// KiB = 2621440 bytes are filled, the second half moves to the
                				// front and the first half is dropped, freeing room for run.
                				if( ( pos + len > mStartPos + BUFFERSIZE) && ( mCurrentSize >  HTTPREADSIZE*40 ) )  // 2621440
                				{
                					System.arraycopy(mBuffer, HTTPREADSIZE*40, mBuffer, 0, HTTPREADSIZE*40);  // 2621440
                        			mCurrentSize -= HTTPREADSIZE*40;
                        			mStartPos += HTTPREADSIZE*40;
                				}
                			}
                			
                		}	                    
					}
				}

                // Nothing copied and still running, so sleep and look again while run fills the
                // window or carries out a requested reconnect.
                if( ( readByte < 0) && mReading && !mAbort  ) // 没有缓存数据 或者 还没有传输完成 &&  mReading 没有退出标示  && !mAbort 没有填充, 继续填充数据
				{
					try 
					{
						Thread.sleep( 100 );
					} catch (Exception e) 
					{

					}
					
					continue;
				}
				
				break;
			}
			
			if( !mReading )
			{
				Log.e( TAG, "Ahttp read return for mReading == false" );
			}
			
			if( mAbort )
			{
				Log.e( TAG, "Ahttp read return for abort" );
			}
			
			return readByte;
		}
	
		/**
		 * Runs until stopped or until five connection failures pile up with no successful read in
		 * between. Each pass waits as the last outcome asks, carries out a pending reconnect,
		 * opens a connection if none is open and reads up to 64 KiB into the window. The work runs
		 * inside mLockObject, so read waits while a stream read or reconnect is under way.
		 */
		@Override
	    public void run( )
	    {
	        int errorCount = 0;
	       
	        int preNetWorkError = 0;
	        
	        mLastTime = System.currentTimeMillis( );
	        
	        while( mReading  && ( errorCount < 5 ) )
	        {
	        	long currentTime = System.currentTimeMillis( );
	        	
	        	long timeMs = currentTime - mLastTime;
	        	
	        	// Bytes per second over the elapsed window: 300000 bytes in 1500 ms give 200000.
	        	if( timeMs > 1000 )
	        	{
	        		mSpeed = ( mSizeTotal * 1000 ) / timeMs;
        			
	        		mSizeTotal = 0;
	        		mLastTime = System.currentTimeMillis( );
	        	}
	        	
	            // 0 (bytes read) resets the error count, 1 and 3 wait 20 ms, 4 (connect failed)
	            // waits 10 s, and 2 (stream ended or failed) retries at once.
	            switch( preNetWorkError )
	            {
	            	case 0:
	            	{
	            		errorCount = 0;
    	        		break;
	            	}
    	        	case 1:
    	        	{
    	        		try 
    	        		{
    	        			Thread.sleep( 20 );
    	        		} 
    	        		catch(Exception e) 
    	        		{

    	        		}
    	        		
    	        		break;
    	        	}
    	        	case 3:
    	        	{
    	        		try 
    	        		{
    	        			Thread.sleep( 20 );
    	        		} 
    	        		catch(Exception e) 
    	        		{

    	        		}
    	        		
    	        		break;
    	        	}
    	        	case 4:
    	        	{
    	        		try 
    	        		{
    	        			Thread.sleep( 10000 );
    	        		} 
    	        		catch(Exception e) 
    	        		{

    	        		}
    	        		
    	        		break;
    	        	}
    	            case 2:
    	        	{	    	        		
    	        		break;
    	        	}
    	        	default:
    	        	{

    	        	}
	            }
	            
	            preNetWorkError = 3; // 没有输入流时, 下次循环等待 20ms

	            
        		synchronized( mLockObject )
	        	{	
        			if( mSeekHttpPos != -1 )
        			{
        				Log.i( TAG, "InterHttp:: seek http pos = " + mSeekHttpPos );
        				
        				// Reconnects at the requested offset; on success the window restarts empty
        				// there.
        				if( !closeHttpFile( ) || !openHttpFile( mUrlPath, mSeekHttpPos ) )
        				{
        					errorCount++;
        					
        					Log.e( TAG, "InterHttp:: closeHttpFile or openHttpFile is fail" );
        					
        					preNetWorkError = 4;
	    	        		
	    	        		continue;
        				}
        				
        				mStartPos = mSeekHttpPos;
						mCurrentSize = 0;
						mSeekHttpPos = -1;
        					
						Log.i( TAG, "InterHttp:: seek over" );
        			}
        			
	        		// Opens a connection when none is open and restarts the window at its start
	        		// offset.
	        		if( null == mInputStream )
	                {
	        			long startPos = 0;
	        			
	        			if( mSeekHttpPos != -1 )
	        			{
	        				startPos = mSeekHttpPos;
	        			}
	        			
	        			Log.i( TAG, "openHttpFile start" );
	        			
	        			if( !openHttpFile( mUrlPath, startPos ) )
	        			{
	        				errorCount++;
	        				
	        				Log.e( TAG, "InterHttp:: openHttpFile is fail" );
	        				
	        				preNetWorkError = 4;
	        				
	    	        		continue;
	        			}
	        			
	        			mStartPos = startPos;
						mCurrentSize = 0;
						mSeekHttpPos = -1;
        					
						Log.i( TAG, "openHttpFile over" );
	                } 
	        			
	        		if( null != mInputStream )
	        		{
	        			int readByte = 0;
	        			
	        			// The read size is the smallest of 64 KiB, the free room in the window,
	        			// and the file bytes not yet in it: 5200000 filled leaves 42880.
	        			// getFileSize here is AHttp2's.
	        			int canWriteByte = BUFFERSIZE - mCurrentSize;
	        			
	        			long canReadByte = getFileSize( ) - mStartPos - mCurrentSize;
	        			
	        			if( HTTPREADSIZE < canWriteByte )
	        			{
	        				canWriteByte = HTTPREADSIZE;
	        			}
	        			
	        			int readSize = canWriteByte ;
	        			
	        			if( readSize > canReadByte )
	        			{
	        				readSize = (int)canReadByte;
	        			}
	        			
	        			if( readSize > 0 )
	        			{
	        				try 
	        				{
	        					Log.i( TAG, "InterHttp::  mCurrentSize = " + mCurrentSize + " readByte = " + readSize );
	        					readByte = mInputStream.read( mBuffer, mCurrentSize, readSize );
	        					
	        					if( readByte > 0)
	        					{
	        						mSizeTotal += readByte;
	        					}
	        					
	        					if( readByte == 0 )  // 下次循环等待 20ms
	        					{
	        						preNetWorkError = 1;
	        					}
	        					else if( readByte == -1 )  // 重新缓存
	        					{
	        						Log.e( TAG, "InterHttp:: http readByte == -1" );
	        						
	        						// On end of stream, reconnect at the window's start, which
	        						// empties the window.
	        						mSeekHttpPos = mStartPos;
	        						readByte = 0;
	        						preNetWorkError = 2;
	        					}
	        					else
	        					{
	        						preNetWorkError = 0;
	        					}
        				    } 
	        				catch (Exception e) 
	        				{
	        					Log.e( TAG, "InterHttp:: http read is fail" );
	        					e.printStackTrace( );
	        					// A read error is handled like end of stream: reconnect at the
	        					// window's start with an empty window.
	        					mSeekHttpPos = mStartPos;
	        					readByte = 0;
	        					preNetWorkError = 2;
	        				}
	        			}
	        			else
	        			{
	        				// Window full or whole file fetched, so idle 20 ms.
	        				preNetWorkError = 1;
	        			}
	        			
	        			if( readByte > 0 )
	                    {
	                    	mCurrentSize += readByte;
	                    }
	        		}
	        	}
	        }
	        
	        // Clearing mReading makes blocked read and getFileLength calls return.
	        mSpeed = 0;
			
            mReading = false;  	        
	    }
		
		/**
		 * Opens a GET from byte pos to the end (pos 1048576 sends Range: bytes=1048576-) and keeps
		 * the stream and connection in fields. The string passes through HostRedirect.apply before
		 * parsing. Identity encoding keeps body bytes equal to file bytes, so offsets and
		 * Content-Length match the file. Headers from AHttp2's map are set last and replace
		 * defaults of the same name.
		 */
		private boolean openHttpFile( String urlPath, long pos )
		{
			Log.i( TAG, "openHttpFile url = " + urlPath + " pos = " + pos );
			
			URL url = null;
		
			try
			{
				url = new URL( com.cyvolio.common.net.HostRedirect.apply( urlPath ) );
			} 
			catch ( Exception e ) 
			{
				e.printStackTrace( );
			
				return false;
			}
			
			try 
			{
				mHttpConnection = ( HttpURLConnection ) url.openConnection( );
			} 
			catch ( Exception e )
			{
				e.printStackTrace( );
			
				return false;
			}
        	 
			mHttpConnection.setDoInput( true );
        	
			mHttpConnection.setRequestProperty( "Accept", "*/*" );
			
			String posStr = "bytes=" + pos + "-";
        	
			mHttpConnection.setRequestProperty( "Range", posStr );
			mHttpConnection.setRequestProperty("Accept-Encoding", "identity");
			
			mHttpConnection.setDefaultUseCaches( false );
			mHttpConnection.setUseCaches(false);
			
			
			Set<String> headSet = map.keySet( );
			
			for ( String key : headSet ) 
			{
				mHttpConnection.setRequestProperty( key, map.get( key ) );
			}
			
			try 
			{
				mHttpConnection.setRequestMethod( "GET" );
			} 
			catch (Exception e) 
			{
				e.printStackTrace( );
				return false;
			}
			
			try 
			{
				// getInputStream is what sends the request, so connection and HTTP errors surface
				// here as a false return.
				mInputStream = mHttpConnection.getInputStream( );
			} 
			catch (Exception e)
			{
				e.printStackTrace( );
				return false;
			} 
			
			if( null == mInputStream )
			{
				return false;
			}
			
			// Set only once the stream exists, which releases getFileLength.
			mIsHttpOpen = true;
			
			return true;
		}
		
		/**
		 * Clears the open flag first so getFileLength waits for the next connection. Returns false
		 * and leaves the connection in place when closing the stream throws.
		 */
		private boolean closeHttpFile( )
		{
			mIsHttpOpen = false;
			
			try
	        {
	    		if( null != mInputStream )
	         	{
	    			mInputStream.close( );
	    			mInputStream = null;
	         	}
			}
			catch( Exception e ) 
	        {
				e.printStackTrace( );
	    		return false; 
	        }
		
			if( null != mHttpConnection )
			{
				mHttpConnection.disconnect( );
				mHttpConnection = null;
			}
			
			return true;
		}
    }    
}

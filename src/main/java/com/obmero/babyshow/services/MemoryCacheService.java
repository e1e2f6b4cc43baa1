/*
 * Keeps decoded bitmaps in one process-wide LRU cache, wrapping each in a BitmapEx and tagging it
 * with the entity key of the caller that last saved or read it. Keys are either built from a
 * prefix and an id or passed in directly, and the save, get and drawable-get paths all share the
 * static cache. clearCache(entityKey) releases entries through the key list BitmapEx returns for
 * that entity. clearCache() and resetCache drop everything, and resetCache also swaps in a smaller
 * cache. Entries found recycled are removed on read, so callers receive either a live bitmap or
 * null.
 */
package com.obmero.babyshow.services;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.obmero.babyshow.constants.MemoryCacheKeyPrefix;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.ArrayList;

/**<strong>
 提供Bitmap缓存功能</strong>
 */
public class MemoryCacheService {
	/**
	 * 20% of the maximum heap, in kilobytes; for a 32 MB heap, 0.2 × 33554432 / 1024 rounds to
	 * 6554.
	 */
	private final static int cacheSizeKb=Math.round(0.2f*Runtime.getRuntime().maxMemory()/1024);
	/**
	 * Caps the size at 9000, so any heap above 45000 KB (9000 / 0.2) yields 9000.
	 */
	private final static int cacheSize=cacheSizeKb>9000?9000:cacheSizeKb;
	/**
	 * resetCache replaces this object outright, and every other method reads the field directly,
	 * so the replacement applies from their next call.
	 */
	private static LruCache cache=new RecyclingBitmapCache(cacheSize);
	/**
	 * The key is the prefix's string form followed directly by the id, with no separator. The
	 * drawable lookup builds its keys the same way, so both paths share one key space.
	 */
	private static String buildKey(MemoryCacheKeyPrefix prefix, String id) {
		String key = prefix + id;
		return key;
	}

	/**
	 * evict all cached bitmaps
	 */
	public static synchronized void clearCache(){
		if(cache!=null){
			cache.evictAll();
			DebugUtils.error("memory cache", "cache be clear");
		}
	}
	/**
	 * release the bitmaps cached for the given entity
	 */
	public static void clearCache(String entityKey){
		if(cache!=null){
			// These are the keys recorded for this entity; null means nothing was recorded, and
			// only a log line is written.
			ArrayList<String> lst=BitmapEx.getKeyList(entityKey);
			if(lst!=null){
				for(int i=0;i<lst.size();i++){
					BitmapEx bx=(BitmapEx) cache.get(lst.get(i));
					if(bx!=null){
						// An entry is dropped only when recycle returns true for this entity;
						// otherwise it stays cached.
						if(bx.recycle(entityKey)){
							cache.remove(lst.get(i));
						}
					}
				}
				// The entity's key list is removed even when some of its entries stayed cached.
				BitmapEx.removeKeyList(entityKey);
				DebugUtils.error(entityKey,"remove cache:"+lst.toString());
			}else{
				DebugUtils.error(entityKey,"no data to remove");
			}
		}
	}
	/**
	 * get bitmap cached
	 * return the bitmap
	 */
	public static Bitmap getCacheBitmap(MemoryCacheKeyPrefix prefix, int id,String entityKey) {
		return getCacheBitmap(prefix, String.valueOf(id),entityKey);
	}

	/**
	 * get bitmap cached
	 * return the bitmap
	 */
	public static Bitmap getCacheBitmap(MemoryCacheKeyPrefix prefix, String id,String entityKey) {
		if(cache==null){
			return null;
		}
		return getCacheBitmap(buildKey(prefix, id),entityKey);
	}
	/**
	 * get bitmap cached
	 * return the bitmap
	 */
	public static Bitmap getCacheBitmap(String key,String entityKey) {
		if(cache==null){
			return null;
		}
		Bitmap rst = null;
			BitmapEx bx=(BitmapEx) cache.get(key);
			// A wrapper holding no bitmap counts as a miss but is left in the cache.
			if (bx != null&&!bx.isNull()) {
				if(bx.isRecycled()){
					//if recycled,remove it
					cache.remove(key);
				}else{
					// Reading records the caller's entity on the entry, just as saving does.
					bx.setTag(entityKey);
					rst = bx.getBitmap();
				}
			}

		return rst;
	}
	/**
	 * get system bitmap cached
	 * return the bitmap
	 */
	public static Bitmap getCacheDrawableBitmap(int resourceId,String entityKey) {
		if(cache==null){
			return null;
		}
		Bitmap rst=null;
			// Builds the key from the drawable prefix and the resource id, so this finds the same
			// entries as getCacheBitmap(MemoryCacheKeyPrefix.drawable, resourceId, ...).
			String key = buildKey(MemoryCacheKeyPrefix.drawable, String.valueOf(resourceId));
			
			BitmapEx bx=(BitmapEx) cache.get(key);
			if (bx != null&&!bx.isNull()) {
				if(bx.isRecycled()){
					cache.remove(key);
				}else{
					bx.setTag(entityKey);
					rst = bx.getBitmap();
				}
			}
		
		return rst;
	}
	/**
	 * print cache information
	 * 
	 * @return cache and runtime memory statistics
	 */
	public static String getInfo() {
		String sret = "", sinfo = "", sInfoM = "";
			// The first line is size:maxSize:hits:misses from the cache; the second line is
			// free:total:max heap bytes from Runtime.
			sinfo = new StringBuilder().append(cache.size())
					.append(":").append(cache.maxSize()).append(":")
					.append(cache.hitCount()).append(":")
					.append(cache.missCount()).toString();
		 
		sInfoM =new StringBuilder().append(Runtime.getRuntime().freeMemory())
				.append(":").append(Runtime.getRuntime().totalMemory())
				.append(":").append(Runtime.getRuntime().maxMemory()).toString();

		sret = new StringBuilder().append(sinfo).append("\n").append(sInfoM)
				.toString();
		return sret;
	}
	/**
	 * 重置缓存结构
	 */
	public static synchronized void resetCache(int newSize){
		try{
			clearCache();
			// A divisor of zero or below is treated as 1, which keeps the current capacity.
			int newCacheSize=newSize<=0?1:newSize;
			// cache.maxSize() is read from the old cache before the assignment, so the new
			// capacity is the old one divided with integer division: 9000 with newSize 2 becomes
			// 4500, and a second call with 2 gives 2250. The replacement is a BitmapSizeCache
			// rather than a RecyclingBitmapCache.
			cache=new BitmapSizeCache(Math.round(cache.maxSize()/newCacheSize));
			DebugUtils.error("memeory chache", "cache be rebuilded,the maxsize reduce to"+cache.maxSize());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * save bitmap into cache
	 * 
	 */
	public static void saveCacheBitmap(	Bitmap bitmap, MemoryCacheKeyPrefix prefix,int id,String entityKey)  {
		if(cache==null){
			return;
		}
		saveCacheBitmap(bitmap, prefix,String.valueOf(id),entityKey);
	}

	/**
	 * save bitmap into cache
	 * 
	 */
	public static void saveCacheBitmap(	Bitmap bitmap, MemoryCacheKeyPrefix prefix,String id,String entityKey)  {
		saveCacheBitmap(bitmap, buildKey(prefix, id),entityKey);
	}

	public static void saveCacheBitmap(	Bitmap bitmap, String key,String entityKey) 
	{
		if(cache==null||bitmap==null||StringUtils.isBlank(key)){
			return;
		}
		// Kilobytes of pixel data, used only in the log lines below; rowBytes × height is divided
		// as an int before rounding, so 1023 bytes logs as 0.
		int size=Math.round(bitmap.getRowBytes()*bitmap.getHeight()/1024);
		if (bitmap != null && key != null)
		{
			BitmapEx bx=(BitmapEx) cache.get(key);
			// A live existing entry is kept as is: the new bitmap is not stored, and only the
			// entity tag is added.
			if (bx == null||bx.isNull()||bx.isRecycled()){
				bx=new BitmapEx(bitmap, key);
				bx.setTag(entityKey);
				cache.put(key, bx);
			}else{
				bx.setTag(entityKey);
			}
			DebugUtils.error("system memory",	new StringBuilder().append(Runtime.getRuntime().freeMemory())
					.append(":").append(Runtime.getRuntime().totalMemory())
					.append(":").append(Runtime.getRuntime().maxMemory()).toString());
			DebugUtils.error("cache memory",new StringBuilder().append(cache.size())
							.append(":").append(cache.maxSize()).append(":")
							.append(cache.hitCount()).append(":")
							.append(cache.missCount()).toString() );
			DebugUtils.error("cache service", "size is "+size+",it's cached");
		}else{
			DebugUtils.error("cache service", "size is "+size+",it's too big,not be cached");
		}
		
	}
}

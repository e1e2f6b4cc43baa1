/*
 * Keeps a per-user list of print pictures as an XML file in the cache directory, laid out as
 * pictures, then picture, holding id, local, remote and count. The path is fixed when the class
 * loads, from Config.getUserId() at that moment. One static pull parser serves every read, so
 * reads must not overlap. readPictures turns the file into PrintPicture objects. removePicture and
 * replacePicture edit that list, empty the file, and pass the list to writePictures, which merges
 * it with whatever the file still holds.
 */
package com.obmero.babyshow.utils;

import android.util.Xml;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.PrintPicture;
import com.obmero.babyshow.storage.StorageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtils {
	private static XmlPullParser mParser = Xml.newPullParser();
    private static File picturesFile = new File(StorageManager.getCachePath()+"print"+"_"+Config.getUserId()+".xml");
	private static File backUp = new File(StorageManager.getCachePath()+"print-backup"+"_"+Config.getUserId()+".xml");
	static{
		
        // An empty file is created up front, and reading it yields a null list rather than an
        // error.
        if(!picturesFile.exists()){
        try {
			picturesFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
        }
        
	}

	public static XmlPullParser getParser(){
		return mParser;
	}
	
	
	public static List readPictures(){
		
		// Returns null when the file is missing, cannot be opened, or never reaches a pictures
		// tag. On a parse error, the pictures collected so far are returned.
		List list = null;
		PrintPicture pic = null;
		if(picturesFile.exists()){
		FileInputStream file  = null;
			try {
				file = new FileInputStream(picturesFile);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}  

			if(file!=null){
			try {
				mParser.setInput(file, "UTF-8");
				int eventType  = mParser.getEventType();
				 while (eventType != XmlPullParser.END_DOCUMENT) {  
			            switch (eventType) {  
			            case XmlPullParser.START_DOCUMENT: 
			            	break;  
			            case XmlPullParser.START_TAG:   
			            	String tag = mParser.getName(); 
			            	if("pictures".equals(tag)){
			            		list = new ArrayList();
			            	}
			            		
			            	// Child tags fill the most recent picture. nextText reads the
			            	// element's text and leaves the parser on its end tag.
			            	if("picture".equals(tag)){
			            		pic = new PrintPicture();
			            	}
			            	
			            	else if("id".equals(tag)){
			                    // id and count must hold integer text; otherwise
			                    // NumberFormatException propagates to the caller.
			                    pic.setId(Integer.valueOf(mParser.nextText()));
			                }else if("local".equals(tag)){
			                	pic.setLocal(mParser.nextText());
			                }else if("remote".equals(tag)){
			                	pic.setRemote(mParser.nextText());
			                }else if("count".equals(tag)){
			                	pic.setCount(Integer.valueOf(mParser.nextText()));
			                }
			                
			                break;
			            case XmlPullParser.END_TAG:
			            	String endTag = mParser.getName(); 
			                // A picture joins the list only at its closing tag.
			                if("picture".equals(endTag)){
			                	list.add(pic);
			                }
			                break;
			            default:
			                break;  
			            }  
			            eventType  = mParser.next();  
				 }
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			}
		}
		return list;
	}

	/**
	 * Leaves an empty file, which later reads treat as having no list.
	 */
	public static void removeAllPicture(){
		picturesFile.delete();
		try {
		
			picturesFile.createNewFile();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}
	
	public static void removePicture(PrintPicture pp){
		List list = readPictures();
		if(list == null){
			return;
		}
		PrintPicture temp = null;
		Iterator iter = list.iterator();
		 while (iter.hasNext()) {
			 PrintPicture pic = (PrintPicture) iter.next();
			 // With duplicate ids only the last match is removed, and no match leaves the list
			 // unchanged.
			 if(pic.getId() == pp.getId()){
		         temp = pic;
			 }
	    }
		 list.remove(temp);
		// The file is emptied first because writePictures appends its argument to the stored
		// pictures, so the old file would duplicate every entry. If the list is now empty,
		// writePictures writes nothing and the file stays empty.
		picturesFile.delete();
	try {
	
		picturesFile.createNewFile();
		
	} catch (IOException e) {
		e.printStackTrace();
	}  
	writePictures(list);
	}
	
		public static void replacePicture(PrintPicture tempPic){
			List list = readPictures();
			if(list == null){
				return;
			}
			Iterator iter = list.iterator();
			 while (iter.hasNext()) {
				 PrintPicture pic = (PrintPicture) iter.next();
				 // Every entry with a matching id takes the new count, and its other fields stay.
				 // The same empty-and-rewrite step as removePicture follows.
				 if(pic.getId() == tempPic.getId()){
			         pic.setCount(tempPic.getCount());
				 }
		    }
			    picturesFile.delete();
			try {
			
				picturesFile.createNewFile();
				
			} catch (IOException e) {
				e.printStackTrace();
			}  
			writePictures(list);
			
		}
		
	/**
	 * Writes every stored picture, then p, to the caller's stream. The stream is neither flushed
	 * nor closed here, so the caller owns it.
	 */
	public static void writePicture(PrintPicture p,OutputStream fos){
		
		XmlSerializer serializer = Xml.newSerializer();

		try {
			serializer.setOutput(fos, "UTF-8");
			
			serializer.startDocument("UTF-8", true);  
            serializer.startTag(null, "pictures");
            // If the file cannot be opened, the FileNotFoundException is caught below and output
            // stops after the opening tags.
            FileInputStream file  = new FileInputStream(picturesFile); 
            file.close();
            List list = readPictures();
            if(list == null){
            	list = new ArrayList();
            }
            list.add(p);
            
            Iterator iter = list.iterator();
    		 while (iter.hasNext()) {
    			 PrintPicture pa = (PrintPicture) iter.next();
    			 serializer.startTag(null, "picture");
    			 serializer.startTag(null, "id");  
                 serializer.text(pa.getId()+"");  
                 serializer.endTag(null, "id");
                 
                 // Blank local or remote values, including "null", are omitted, so reading back
                 // leaves those fields unset. Id 7, count 2 and local "/a.jpg" become
                 // <picture><id>7</id><local>/a.jpg</local><count>2</count></picture>.
                 if(StringUtils.isNotBlank(pa.getLocal())){
                	 serializer.startTag(null, "local");
      			 
                     serializer.text(pa.getLocal());  
                     serializer.endTag(null, "local");  
                 }

                 if(StringUtils.isNotBlank(pa.getRemote())){
                	 serializer.startTag(null, "remote");
         			 
                   serializer.text(pa.getRemote());  
                   serializer.endTag(null, "remote"); 
                 }
               
                 serializer.startTag(null, "count");
                 
                 serializer.text(pa.getCount()+"");  
                 serializer.endTag(null, "count");  
                 serializer.endTag(null, "picture"); 
                 
    		 }
    		 
            serializer.endTag(null, "pictures");
            serializer.endDocument();
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	

	public static void writePictures(List list) {
		
		// A null or empty list writes nothing and leaves the file as it is.
		if(list!=null&&list.size()>0){
		// Stored pictures must be read before the FileOutputStream below truncates the file; in
		// the other order they would be lost.
		List tempList = readPictures();
		XmlSerializer serializer = Xml.newSerializer();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(picturesFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		try {
			serializer.setOutput(fos, "UTF-8");
			
			serializer.startDocument("UTF-8", true);  
            serializer.startTag(null, "pictures");
            FileInputStream file  = new FileInputStream(picturesFile); 
            file.close();
            if(tempList!=null){
            	// New pictures go after the stored ones: stored ids 1 and 2 plus [3] give 1, 2, 3.
            	tempList.addAll(list);
            	list = tempList;
            }
            
            Iterator iter = list.iterator();
    		 while (iter.hasNext()) {
    			 PrintPicture pa = (PrintPicture) iter.next();
    			 serializer.startTag(null, "picture");
    			 serializer.startTag(null, "id");  
                 serializer.text(pa.getId()+"");  
                 serializer.endTag(null, "id");
                 
                 if(StringUtils.isNotBlank(pa.getLocal())){
                	 serializer.startTag(null, "local");
      			 
                     serializer.text(pa.getLocal());  
                     serializer.endTag(null, "local");  
                 }

                 if(StringUtils.isNotBlank(pa.getRemote())){
                	 serializer.startTag(null, "remote");
         			 
                   serializer.text(pa.getRemote());  
                   serializer.endTag(null, "remote"); 
                 }
               
                 serializer.startTag(null, "count");
                 
                 serializer.text(pa.getCount()+"");  
                 serializer.endTag(null, "count");  
                 serializer.endTag(null, "picture"); 
                 
    		 }
    		 
            serializer.endTag(null, "pictures");
            serializer.endDocument();
            fos.flush();  
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(fos != null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		}else {
			DebugUtils.print("11111111", "size is 000000");
		}
		
	}
	
}

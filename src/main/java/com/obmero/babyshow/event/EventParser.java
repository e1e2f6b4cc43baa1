/*
 * Reads an XML asset with Android's pull parser into EventDto objects, one for each event element,
 * each filled from its content, type, expression and format child elements. Both an asset that
 * cannot be opened and any parse or value error are rethrown as RuntimeException. Once the stream
 * is open, it is closed on every path.
 */
package com.obmero.babyshow.event;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class EventParser
{
    public static List parse(Context context, String fileName)
    {
        InputStream inStream = null;
        try
        {
            AssetManager assets = context.getResources().getAssets();
            inStream = assets.open(fileName, AssetManager.ACCESS_BUFFER);
        }
        catch (IOException ioEx)
        {
            throw new RuntimeException("read xml file failed");
        }

        XmlPullParser parser = Xml.newPullParser();

        try
        {
            parser.setInput(inStream, "utf-8");
            int event = parser.getEventType();
            boolean done = false;
            List list = null;
            EventDto model = null;
            while (event != XmlPullParser.END_DOCUMENT && !done)
            {
                switch (event)
                {
                    // 0 is START_DOCUMENT, the first event after setInput, so the list exists
                    // before any tag is handled.
                    case 0:
                        list = new ArrayList();
                        break;

                    case 1:
                        done = true;
                        break;

                    // 2 is START_TAG: an event element starts a new dto, and any other element met
                    // after the first event is read as text.
                    case 2:
                        String name = parser.getName();
                        if (name.equalsIgnoreCase("event"))
                        {
                            model = new EventDto();
                        }
                        else if (model != null)
                        {
                            // nextText moves the parser to this element's end tag, so case 3 never
                            // sees child end tags; it throws if the element holds a nested
                            // element, and the catch wraps that. Element names other than the four
                            // below are read and ignored.
                            String text = parser.nextText().trim();

                            if (name.equalsIgnoreCase("content"))
                            {
                                model.setContent(text);
                            }
                            else if (name.equalsIgnoreCase("type"))
                            {
                                model.setEventType(text);
                            }
                            else if (name.equalsIgnoreCase("expression"))
                            {
                                model.setExpression(text);
                            }
                            else if (name.equalsIgnoreCase("format"))
                            {
                                model.setEventTimeFormat(text);
                            }
                        }
                        break;

                    // 3 is END_TAG: the current dto is added when its event element closes.
                    case 3:
                        if (parser.getName().equalsIgnoreCase("event"))
                            if (model != null)
                                list.add(model);
                }
                event = parser.next();
            }

            return list;
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
        finally
        {
            // Errors from close are ignored, so they cannot replace the returned list or the
            // exception being thrown.
            try
            {
                inStream.close();
            }
            catch (IOException ioEx)
            {
            }
        }
    }

}

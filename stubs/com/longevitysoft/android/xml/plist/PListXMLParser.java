/*
 * Stand-in for the longevitysoft plist parser: hands on to the served dd-plist.
 */
package com.longevitysoft.android.xml.plist;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListParser;
import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;
import com.longevitysoft.android.xml.plist.domain.String;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class PListXMLParser {
    private PListXMLHandler handler;

    public void setHandler(PListXMLHandler pListXMLHandler) {
        this.handler = pListXMLHandler;
    }

    public PListXMLHandler getHandler() {
        return this.handler;
    }

    public void parse(InputStream inputStream) throws IllegalStateException, IOException {
        NSObject nSObject;
        if (this.handler == null) {
            throw new IllegalStateException("No handler set");
        }
        try {
            nSObject = PropertyListParser.parse(inputStream);
        }
        catch (IOException iOException) {
            throw iOException;
        }
        catch (Exception exception) {
            throw new IOException("Not a plist: " + exception.getMessage(), exception);
        }
        this.handler.setPlist(new PList(PListXMLParser.convert(nSObject)));
    }

    private static PListObject convert(NSObject nSObject) {
        if (nSObject instanceof NSDictionary) {
            Dict dict = new Dict();
            for (Map.Entry<java.lang.String, NSObject> entry : ((NSDictionary)nSObject).entrySet()) {
                dict.getConfigMap().put(entry.getKey(), PListXMLParser.convert(entry.getValue()));
            }
            return dict;
        }
        if (nSObject instanceof NSArray) {
            Array array = new Array();
            for (NSObject nSObject2 : ((NSArray)nSObject).getArray()) {
                array.getItems().add(PListXMLParser.convert(nSObject2));
            }
            return array;
        }
        if (nSObject instanceof NSString) {
            return new String(((NSString)nSObject).getContent());
        }
        // Every plist value that is not a dictionary, array or string becomes a String holding the
        // dd-plist object's text in this stub, unlike the longevitysoft library, which has its own
        // Integer, Real, True, False, Date and Data types.
        return new String(java.lang.String.valueOf(nSObject));
    }
}

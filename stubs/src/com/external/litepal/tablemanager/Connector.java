// Stand-in for the vendored LitePal 1.x class com.external.litepal.tablemanager.Connector (hands out the app's SQLite
// database). As in LitePal, the database name and the model classes whose tables are made when it opens come from
// assets/litepal.xml:
//   <litepal><dbname value="name"/><version value="1"/><list><mapping class="a.b.Model"/></list></litepal>
// Without that file the database is "litepal.db", and each model's table is made when the model is first used.
package com.external.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import com.external.litepal.LitePalApplication;
import com.external.litepal.crud.ModelTable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Connector {

    private static SQLiteDatabase database;
    private static Context databaseContext;

    /**
     * The app's database, opened (and its mapped tables made) on the first call for the running application.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePalApplication.getContext();
        if (database == null || !database.isOpen() || databaseContext != context) {
            String dbName = "litepal";
            List<String> mappings = new ArrayList<String>();
            try {
                InputStream in = context.getAssets().open("litepal.xml");
                try {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(in, "UTF-8");
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        if (event != XmlPullParser.START_TAG) {
                            continue;
                        }
                        String value = parser.getAttributeValue(null, "value");
                        if ("dbname".equals(parser.getName()) && value != null) {
                            dbName = value.trim();
                        } else if ("mapping".equals(parser.getName())) {
                            mappings.add(parser.getAttributeValue(null, "class").trim());
                        }
                    }
                } finally {
                    in.close();
                }
            } catch (FileNotFoundException e) {
                // No litepal.xml: the default name, and tables made on first use.
            } catch (IOException | XmlPullParserException e) {
                throw new IllegalStateException("litepal.xml can't be read", e);
            }
            if (!dbName.endsWith(".db")) {
                dbName = dbName + ".db";
            }
            SQLiteDatabase db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            for (String className : mappings) {
                try {
                    ModelTable.of(Class.forName(className)).create(db);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("litepal.xml maps an unknown class " + className, e);
                }
            }
            database = db;
            databaseContext = context;
        }
        return database;
    }
}

// Stand-in for the system calendar provider (content://com.android.calendar, a device's part):
// calendars, events and reminders kept in memory. Insert returns the new row's URI, query (any
// selection is ignored) returns a table's rows with every column set, delete takes events/<id>
// (with that event's reminders). The example and the tests register it with Robolectric.
package calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalendarProviderStandIn extends ContentProvider {
    private final Map<String, LinkedHashMap<Long, ContentValues>> tables = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private LinkedHashMap<Long, ContentValues> table(Uri uri) {
        String name = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        return tables.computeIfAbsent(name, key -> new LinkedHashMap<>());
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put(BaseColumns._ID, id);
        table(uri).put(id, row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = new ArrayList<>(table(uri).values());
        if (uri.getPathSegments().size() > 1) {
            ContentValues row = table(uri).get(ContentUris.parseId(uri));
            rows.clear();
            if (row != null) {
                rows.add(row);
            }
        }
        Set<String> columns = new LinkedHashSet<>();
        columns.add(BaseColumns._ID);
        for (ContentValues row : rows) {
            columns.addAll(row.keySet());
        }
        String[] names = projection != null ? projection : columns.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(names);
        for (ContentValues row : rows) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                values[i] = row.get(names[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // Selection and its arguments are ignored, so a bare table URI deletes nothing and returns
        // 0, where the system provider deletes the rows that match the selection.
        if (uri.getPathSegments().size() < 2) {
            return 0;
        }
        long id = ContentUris.parseId(uri);
        if (table(uri).remove(id) == null) {
            return 0;
        }
        if ("events".equals(uri.getPathSegments().get(0))) {
            Iterator<ContentValues> reminders = table(CalendarContract.Reminders.CONTENT_URI).values().iterator();
            while (reminders.hasNext()) {
                Long eventId = reminders.next().getAsLong(CalendarContract.Reminders.EVENT_ID);
                if (eventId != null && eventId == id) {
                    reminders.remove();
                }
            }
        }
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always 0 and no row changes, where the system provider applies the values and returns
        // how many rows changed.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Null here, where the system provider returns a MIME type.
        return null;
    }
}

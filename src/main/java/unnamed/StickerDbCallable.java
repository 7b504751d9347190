/*
 * Runs one prepared Room query against a FeedDao's database and turns the cursor into model
 * objects, with kind choosing the row shape. call dispatches on kind: 1 reads at most one
 * SearchPacksResult itself, and every other kind goes through queryList, which maps rows to
 * PublicSticker for 0, to plain strings for 3, and to PublicStickerPack for 2 and any other value.
 * Each query opens its own cursor and closes it in a finally block, while the statement is
 * released only in finalize, so one instance can run call more than once.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import es.garterio.stickereditor.db.Converters;
import es.garterio.stickereditor.model.PublicSticker;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.SearchPacksResult;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a prepared sticker query and maps the cursor rows.
 */
public final class StickerDbCallable implements java.util.concurrent.Callable {
    /**
     * Selects the row mapping; 0 to 3 have their own cases and any other value is treated like 2.
     * queryList has no case 1, so when called directly with 1 it maps rows as packs.
     */
    public final int kind;
    /**
     * Owner of the database every cursor is opened on.
     */
    public final FeedDao source;
    /**
     * Prepared query run by each call; it is not released there, only in finalize.
     */
    public final RoomSQLiteQuery statement;

    public StickerDbCallable(FeedDao source, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.source = source;
        this.statement = statement;
    }

    /**
     * Each branch opens a fresh cursor, looks up its columns by name, and builds a list presized
     * to the row count; an empty result gives an empty list, never null.
     */
    public final ArrayList queryList() {
        int kind = this.kind;
        RoomSQLiteQuery statement = this.statement;
        FeedDao source = this.source;
        switch (kind) {
            case 0: {
                Cursor cursor = DBUtil.query(source.database, statement, false, null);
                ArrayList stickers;
                try {
                    // Column lookups sit inside the try, so a missing column throws before any row
                    // is read and the cursor is still closed.
                    int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    int publisherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int downloadsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
                    // Presizing to getCount avoids growth while rows are added; the loop then
                    // visits every row once via moveToNext.
                    stickers = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        PublicSticker publicSticker = new PublicSticker();
                        // Text columns are checked with isNull first so SQL NULL becomes a null
                        // field.
                        if (cursor.isNull(identifierIndex)) {
                            publicSticker.identifier = null;
                        } else {
                            publicSticker.identifier = cursor.getString(identifierIndex);
                        }
                        if (cursor.isNull(publisherIndex)) {
                            publicSticker.publisher = null;
                        } else {
                            publicSticker.publisher = cursor.getString(publisherIndex);
                        }
                        if (cursor.isNull(nameIndex)) {
                            publicSticker.name = null;
                        } else {
                            publicSticker.name = cursor.getString(nameIndex);
                        }
                        // downloads is an int field filled straight from getInt, without the
                        // isNull branch used for the text columns.
                        publicSticker.downloads = cursor.getInt(downloadsIndex);
                        stickers.add(publicSticker);
                    }
                } finally {
                    cursor.close();
                }
                return stickers;
            }
            // Pack rows: four text columns, the stickers text passed through
            // Converters.toStickers, and two integer columns.
            case 2: {
                Cursor cursor = DBUtil.query(source.database, statement, false, null);
                ArrayList packs;
                try {
                    // Case 2 and the default branch share this column set and mapping line for
                    // line.
                    int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int publisherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
                    int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                    int stickersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickers");
                    int downloadsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
                    int reportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reported");
                    packs = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        PublicStickerPack publicStickerPack = new PublicStickerPack();
                        if (cursor.isNull(identifierIndex)) {
                            publicStickerPack.identifier = null;
                        } else {
                            publicStickerPack.identifier = cursor.getString(identifierIndex);
                        }
                        if (cursor.isNull(nameIndex)) {
                            publicStickerPack.name = null;
                        } else {
                            publicStickerPack.name = cursor.getString(nameIndex);
                        }
                        if (cursor.isNull(publisherIndex)) {
                            publicStickerPack.publisher = null;
                        } else {
                            publicStickerPack.publisher = cursor.getString(publisherIndex);
                        }
                        if (cursor.isNull(iconIndex)) {
                            publicStickerPack.icon = null;
                        } else {
                            publicStickerPack.icon = cursor.getString(iconIndex);
                        }
                        // A null stickers column is handed to Converters.toStickers as null rather
                        // than skipped.
                        String stickers = cursor.isNull(stickersIndex) ? null : cursor.getString(stickersIndex);
                        publicStickerPack.stickers = Converters.toStickers(stickers);
                        publicStickerPack.downloads = cursor.getInt(downloadsIndex);
                        // reported is stored as an integer: 0 gives false, and any nonzero value,
                        // such as 1 or 2, gives true.
                        publicStickerPack.reported = cursor.getInt(reportedIndex) != 0;
                        packs.add(publicStickerPack);
                    }
                } finally {
                    cursor.close();
                }
                return packs;
            }
            // Single-column case: reads column 0 by position with no name lookup, so the query's
            // column name does not matter; NULL rows become null entries, so three rows with one
            // NULL give three entries, one of them null.
            case 3: {
                Cursor cursor = DBUtil.query(source.database, statement, false, null);
                ArrayList values;
                try {
                    values = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        values.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                return values;
            }
            // Same mapping as case 2, reached by any kind other than 0, 2 and 3, including 1 when
            // queryList is called directly.
            default: {
                Cursor cursor = DBUtil.query(source.database, statement, false, null);
                ArrayList packs;
                try {
                    int identifierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int publisherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisher");
                    int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                    int stickersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickers");
                    int downloadsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
                    int reportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reported");
                    packs = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        PublicStickerPack publicStickerPack = new PublicStickerPack();
                        if (cursor.isNull(identifierIndex)) {
                            publicStickerPack.identifier = null;
                        } else {
                            publicStickerPack.identifier = cursor.getString(identifierIndex);
                        }
                        if (cursor.isNull(nameIndex)) {
                            publicStickerPack.name = null;
                        } else {
                            publicStickerPack.name = cursor.getString(nameIndex);
                        }
                        if (cursor.isNull(publisherIndex)) {
                            publicStickerPack.publisher = null;
                        } else {
                            publicStickerPack.publisher = cursor.getString(publisherIndex);
                        }
                        if (cursor.isNull(iconIndex)) {
                            publicStickerPack.icon = null;
                        } else {
                            publicStickerPack.icon = cursor.getString(iconIndex);
                        }
                        String stickers = cursor.isNull(stickersIndex) ? null : cursor.getString(stickersIndex);
                        publicStickerPack.stickers = Converters.toStickers(stickers);
                        publicStickerPack.downloads = cursor.getInt(downloadsIndex);
                        publicStickerPack.reported = cursor.getInt(reportedIndex) != 0;
                        packs.add(publicStickerPack);
                    }
                } finally {
                    cursor.close();
                }
                return packs;
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return queryList();
            case 1: {
                FeedDao source = this.source;
                // Opens its own cursor with the same statement used by queryList, closed in the
                // finally below.
                Cursor cursor = DBUtil.query(source.database, statement, false, null);
                Object result;
                try {
                    // All three columns are looked up before moving the cursor, so a missing
                    // column throws even when the query returns no rows.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int queryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query");
                    int packIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packIds");
                    result = null;
                    // Only the first row is mapped; later rows are ignored, and with no rows the
                    // result stays null.
                    if (cursor.moveToFirst()) {
                        SearchPacksResult searchPacksResult = new SearchPacksResult();
                        // id is read with getInt and no null check, unlike query.
                        searchPacksResult.id = cursor.getInt(idIndex);
                        if (cursor.isNull(queryIndex)) {
                            searchPacksResult.query = null;
                        } else {
                            searchPacksResult.query = cursor.getString(queryIndex);
                        }
                        String packIds = null;
                        if (!cursor.isNull(packIdsIndex)) {
                            packIds = cursor.getString(packIdsIndex);
                        }
                        // packIds goes through the same converter as the pack stickers column,
                        // with NULL passed on as null.
                        searchPacksResult.packIds = Converters.toStickers(packIds);
                        result = searchPacksResult;
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }
            case 2:
                return queryList();
            case 3:
                return queryList();
            default:
                return queryList();
        }
    }

    @Override
    public final void finalize() {
        int kind = this.kind;
        RoomSQLiteQuery statement = this.statement;
        switch (kind) {
            case 0:
                statement.release();
                return;
            case 1:
                statement.release();
                return;
            case 2:
                statement.release();
                return;
            case 3:
                statement.release();
                return;
            default:
                statement.release();
                return;
        }
    }
}

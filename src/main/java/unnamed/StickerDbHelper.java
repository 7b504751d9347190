package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The legacy database "stickers.db" of earlier versions of the app: one row per pack in table
 * sticker_packs. It is only read once, by the first-run move of its packs (StickerTask 6), and
 * then deleted. On a device that never had it, opening it creates the empty table.
 */
public final class StickerDbHelper extends SQLiteOpenHelper {
    public StickerDbHelper(Context context, int version) {
        super(context, "stickers.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS sticker_packs (sticker_pack_identifier TEXT PRIMARY KEY, sticker_pack_name TEXT, sticker_pack_publisher TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

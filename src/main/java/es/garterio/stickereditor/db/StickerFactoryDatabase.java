package es.garterio.stickereditor.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import es.garterio.stickereditor.model.FeedEntry;
import es.garterio.stickereditor.model.PublicSticker;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.SearchPacksResult;
import es.garterio.stickereditor.model.StickerPack;

import unnamed.FeedDao;
import unnamed.StickerPackDao;

/**
 * The app's Room database: the user's and downloaded packs (table packs), and the explore pages'
 * offline cache (public_packs, public_stickers, feeds, searches). Its implementation,
 * StickerFactoryDatabase_Impl, is written the way Room's compiler would generate it.
 */
@Database(entities = {StickerPack.class, PublicStickerPack.class, PublicSticker.class, FeedEntry.class, SearchPacksResult.class}, version = 1, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class StickerFactoryDatabase extends RoomDatabase {
    public static final String NAME = "sticker_factory.db";

    public static StickerFactoryDatabase create(Context context) {
        return Room.databaseBuilder(context.getApplicationContext(), StickerFactoryDatabase.class, NAME).build();
    }

    public abstract StickerPackDao stickerPackDao();

    public abstract FeedDao feedDao();
}

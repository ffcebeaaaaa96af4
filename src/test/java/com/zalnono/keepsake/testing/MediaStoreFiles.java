package com.zalnono.keepsake.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's media store for tests and the start runner: the "media" provider Robolectric lacks, one
 * table of files (pictures written to disk as real PNGs) answering the picker's queries, and a single
 * file by id (content://media/external/images/media/ID), its row and its bytes.
 */
public final class MediaStoreFiles extends ContentProvider {
    private static SQLiteDatabase db;

    /** Registers the provider (empty). */
    public static void install() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT, _data TEXT,"
                + " media_type INTEGER, mime_type TEXT, _size INTEGER, date_added INTEGER, duration INTEGER)");
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        Robolectric.buildContentProvider(MediaStoreFiles.class).create(info);
    }

    /** A solid picture of the given colour in an album; the later added, the newer. */
    public static long addPicture(String album, int color) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM/" + album);
        dir.mkdirs();
        long id = 1 + android.database.DatabaseUtils.queryNumEntries(db, "files");
        File file = new File(dir, "IMG_" + id + ".png");
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("bucket_id", String.valueOf(album.hashCode()));
        v.put("bucket_display_name", album);
        v.put("_data", file.getAbsolutePath());
        v.put("media_type", 1);
        v.put("mime_type", "image/png");
        v.put("_size", file.length());
        v.put("date_added", id);
        db.insert("files", null, v);
        return id;
    }

    public static long addPicture(String album) throws IOException {
        return addPicture(album, Color.rgb(0x40, 0x90, 0xd0));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String last = uri.getLastPathSegment();
        // no thumbnails made on this device: image loaders then read the picture itself
        if ("thumbnails".equals(last)) return new MatrixCursor(projection);
        if (last != null && last.matches("\\d+")) {
            return db.query("files", projection, "_id=?", new String[]{last}, null, null, null);
        }
        return db.query("files", projection, selection, args, null, null, sortOrder);
    }

    /** The picture's bytes, as the pickers and image loaders read a content:// uri. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return openFileHelper(uri, mode);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

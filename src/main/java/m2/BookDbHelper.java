/*
 * SQLite store of books, their chapters and cached server answers, reached through static helpers
 * that all go through open, which keeps one SQLiteOpenHelper per application context and hands out
 * its writable database. Books are written through bookValues, which leaves out null texts and
 * zero numbers, so saveBook and updateBook merge into an existing row rather than overwrite it.
 * Chapters are keyed by book and chapter id and ordered by idx; clearBookCache deletes the files
 * named in their path column and then nulls that column. Every query closes its cursor through
 * try-with-resources.
 */
package m2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.HttpCacheInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * The books on the device: table book (one row a book, isAddBook 2 for the shelf), table catelog
 * (a book's chapters in the order of idx, with their downloaded files) and table http_cache (server
 * answers by url).
 */
public class BookDbHelper extends SQLiteOpenHelper {

    /**
     * onCreate only runs when the database file is new, so a schema change needs a higher version
     * here together with steps in onUpgrade.
     */
    private static final String DB_NAME = "book.db";
    private static final int DB_VERSION = 1;

    /**
     * The order here is the order in which readBook reads columns by index (0 bookid through 12
     * isFree), so both must change together.
     */
    private static final String[] BOOK_COLUMNS = {"bookid", "bookname", "author", "coverurl", "isAddBook",
            "hasRead", "time", "currentCatelogId", "readerFrom", "bookfrom", "bookType", "payType", "isFree"};

    /**
     * The single helper, replaced when open is called with a different application context; only
     * touched inside open's class lock.
     */
    private static BookDbHelper instance;
    private final Context appContext;

    private BookDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        appContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // bookid is the primary key, so a book has one row. Numeric columns default to 0, which
        // bookValues treats as unset; time is TEXT but sorted as a number by getShelfBooks.
        db.execSQL("CREATE TABLE book (bookid TEXT PRIMARY KEY, bookname TEXT, author TEXT, coverurl TEXT,"
                + " isAddBook INTEGER DEFAULT 0, hasRead INTEGER DEFAULT 0, time TEXT, currentCatelogId TEXT,"
                + " readerFrom TEXT, bookfrom INTEGER DEFAULT 0, bookType INTEGER DEFAULT 0,"
                + " payType INTEGER DEFAULT 0, isFree INTEGER DEFAULT 0)");
        // A chapter is keyed by book and chapter id together; idx gives the reading order and path
        // the downloaded file or folder, null when there is none.
        db.execSQL("CREATE TABLE catelog (bookid TEXT, catelogid TEXT, catelogname TEXT, idx INTEGER DEFAULT 0,"
                + " path TEXT, currentPos INTEGER DEFAULT 0, PRIMARY KEY (bookid, catelogid))");
        // Keyed by url, so saving an answer for the same url replaces the older one.
        db.execSQL("CREATE TABLE http_cache (url TEXT PRIMARY KEY, response TEXT, gmt_create TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The store of the application that context belongs to. */
    public static synchronized SQLiteDatabase open(Context context) {
        // Uses the application context when there is one, so the helper never keeps a
        // shorter-lived context, and the identity check below rebuilds the helper only when that
        // context changes.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new BookDbHelper(app);
        }
        // getWritableDatabase creates the file and runs onCreate the first time; later calls get
        // the same open database from the helper.
        return instance.getWritableDatabase();
    }

    public static BookInfo findBook(Context context, String bookId) {
        // An empty or null id returns null without touching the database.
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        try (Cursor c = open(context).query("book", BOOK_COLUMNS, "bookid=?", new String[]{bookId}, null, null, null)) {
            // bookid is the primary key, so at most one row matches.
            return c.moveToFirst() ? readBook(c) : null;
        }
    }

    /** Books on the shelf (isAddBook 2), the last changed first. */
    public static ArrayList<BookInfo> getShelfBooks(Context context) {
        ArrayList<BookInfo> list = new ArrayList<>();
        // Casting time to an integer sorts numeric stamps by value: as text, 900 would come before
        // 1000 in descending order; cast, 1000 comes first.
        try (Cursor c = open(context).query("book", BOOK_COLUMNS, "isAddBook=?", new String[]{"2"}, null, null,
                "CAST(time AS INTEGER) DESC")) {
            while (c.moveToNext()) {
                list.add(readBook(c));
            }
        }
        return list;
    }

    /** Adds the book, or writes its set fields into the stored one. */
    public static void saveBook(Context context, BookInfo book) {
        if (book == null || TextUtils.isEmpty(book.bookid)) {
            return;
        }
        // A read decides between insert and update; a new book is inserted with only its set
        // fields, so the unset columns take the table defaults.
        if (findBook(context, book.bookid) == null) {
            open(context).insert("book", null, bookValues(book));
        } else {
            updateBook(context, book);
        }
    }

    public static void insertBook(Context context, BookInfo book) {
        // Same as saveBook: an existing book is updated in place, not replaced.
        saveBook(context, book);
    }

    /** Writes the fields that are set (texts not null, numbers not 0); the others keep their values. */
    public static void updateBook(Context context, BookInfo book) {
        if (book == null || TextUtils.isEmpty(book.bookid)) {
            return;
        }
        // bookid is the match key, not a value to write. Because unset means null text or 0, a
        // field cannot be set back to 0 or null this way; a BookInfo with only bookid and
        // isAddBook 2 puts the book on the shelf and leaves its name and chapter as they were.
        ContentValues values = bookValues(book);
        values.remove("bookid");
        // An update with no values is skipped, since SQLiteDatabase rejects an empty
        // ContentValues.
        if (values.size() > 0) {
            open(context).update("book", values, "bookid=?", new String[]{book.bookid});
        }
    }

    /** Removes the book; its chapter files, and a comic's chapters, go with the cache clears that follow. */
    public static void deleteBook(Context context, BookInfo book) {
        if (book == null || TextUtils.isEmpty(book.bookid)) {
            return;
        }
        // An id with no row deletes nothing and raises no error.
        open(context).delete("book", "bookid=?", new String[]{book.bookid});
    }

    /** Deletes the book's downloaded chapter files; its chapters stay, without files. */
    public static void clearBookCache(Context context, String bookId) {
        SQLiteDatabase db = open(context);
        // Only chapters that have a path are visited; each path may be a file or a folder, and
        // delete removes a folder with everything inside it.
        try (Cursor c = db.query("catelog", new String[]{"path"}, "bookid=? AND path IS NOT NULL",
                new String[]{bookId}, null, null, null)) {
            while (c.moveToNext()) {
                delete(new File(c.getString(0)));
            }
        }
        // Afterwards every chapter of the book loses its path, so no row still names a deleted
        // file; the chapter rows themselves stay.
        ContentValues values = new ContentValues();
        values.putNull("path");
        db.update("catelog", values, "bookid=?", new String[]{bookId});
    }

    /** A comic's pages are its chapters' files. */
    public static void clearComicCache(Context context, String bookId) {
        clearBookCache(context, bookId);
    }

    public static void clearComicCatalog(Context context, String bookId) {
        // Removes every chapter row of the book but leaves the files their paths name, so
        // clearComicCache has to run before this or it finds no paths left to delete.
        open(context).delete("catelog", "bookid=?", new String[]{bookId});
    }

    public static void saveCatelog(Context context, CatelogInfo catelog) {
        ContentValues values = new ContentValues();
        values.put("bookid", catelog.bookid);
        values.put("catelogid", catelog.catelogid);
        values.put("catelogname", catelog.catelogname);
        values.put("idx", catelog.idx);
        values.put("path", catelog.path);
        values.put("currentPos", catelog.currentPos);
        // CONFLICT_REPLACE on the (bookid, catelogid) key rewrites the whole row, so unlike books
        // every field is written, a null path included.
        open(context).insertWithOnConflict("catelog", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static CatelogInfo getCatelog(Context context, String bookId, String catelogId) {
        // Empty ids return null without a query.
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(catelogId)) {
            return null;
        }
        return queryCatelog(context, "bookid=? AND catelogid=?", new String[]{bookId, catelogId}, null);
    }

    /** The chapter after the given one in its book, or null at the end. */
    public static CatelogInfo getNextCatelog(Context context, CatelogInfo catelog) {
        if (catelog == null) {
            return null;
        }
        // Takes the lowest idx above the given one: from idx 4, with idx 5 and 7 stored, it
        // returns the chapter at 5.
        return queryCatelog(context, "bookid=? AND idx>?", new String[]{catelog.bookid, String.valueOf(catelog.idx)},
                "idx ASC");
    }

    public static void saveHttpCache(Context context, HttpCacheInfo cache) {
        ContentValues values = new ContentValues();
        values.put("url", cache.url);
        values.put("response", cache.response);
        values.put("gmt_create", cache.gmt_create);
        // Replaces on the url key, so only the latest answer for each url is kept.
        open(context).insertWithOnConflict("http_cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Limited to one row and read by position in the order the columns are listed here; no match
     * gives null.
     */
    private static CatelogInfo queryCatelog(Context context, String where, String[] args, String order) {
        try (Cursor c = open(context).query("catelog", new String[]{"bookid", "catelogid", "catelogname", "idx",
                "path", "currentPos"}, where, args, null, null, order, "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            CatelogInfo info = new CatelogInfo(c.getString(0), c.getString(1));
            info.catelogname = c.getString(2);
            info.idx = c.getInt(3);
            info.path = c.getString(4);
            info.currentPos = c.getLong(5);
            return info;
        }
    }

    /**
     * Reads by position, so it only works on cursors queried with BOOK_COLUMNS.
     */
    private static BookInfo readBook(Cursor c) {
        BookInfo b = new BookInfo();
        b.bookid = c.getString(0);
        b.bookname = c.getString(1);
        b.author = c.getString(2);
        b.coverurl = c.getString(3);
        b.isAddBook = c.getInt(4);
        b.hasRead = c.getInt(5);
        b.time = c.getString(6);
        b.currentCatelogId = c.getString(7);
        b.readerFrom = c.getString(8);
        b.bookfrom = c.getInt(9);
        b.bookType = c.getInt(10);
        b.payType = c.getInt(11);
        b.isFree = c.getInt(12);
        return b;
    }

    private static ContentValues bookValues(BookInfo b) {
        ContentValues v = new ContentValues();
        // bookid always goes in; the other fields only when set, so the result can be used both
        // for a new row and for a partial update.
        v.put("bookid", b.bookid);
        putText(v, "bookname", b.bookname);
        putText(v, "author", b.author);
        putText(v, "coverurl", b.coverurl);
        putNumber(v, "isAddBook", b.isAddBook);
        putNumber(v, "hasRead", b.hasRead);
        putText(v, "time", b.time);
        putText(v, "currentCatelogId", b.currentCatelogId);
        putText(v, "readerFrom", b.readerFrom);
        putNumber(v, "bookfrom", b.bookfrom);
        putNumber(v, "bookType", b.bookType);
        putNumber(v, "payType", b.payType);
        putNumber(v, "isFree", b.isFree);
        return v;
    }

    private static void putText(ContentValues v, String key, String value) {
        // A null text means not set and is left out, so the column keeps its value or its default.
        if (value != null) {
            v.put(key, value);
        }
    }

    private static void putNumber(ContentValues v, String key, int value) {
        // 0 means not set; a field that really should become 0 is never written through here.
        if (value != 0) {
            v.put(key, value);
        }
    }

    /**
     * Children go first because File.delete fails on a folder that is not empty; listFiles is null
     * for a plain file, which ends the recursion. Failed deletes are ignored.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

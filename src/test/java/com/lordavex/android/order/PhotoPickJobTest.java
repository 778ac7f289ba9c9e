/*
 * Drives the photo pickers used by the review form against a media store the test fills itself,
 * and checks what they list and hand back. photoInTheAlbum writes a small JPEG to the cache
 * directory and registers Album, a content provider under the MediaStore authority that answers
 * every query with one shared cursor. The first test walks the whole pick: review form, album
 * list, photo grid and preview, then the results passed back screen by screen with giveBack until
 * the photo is uploaded with the review. The other two add a row whose file is missing or whose
 * path is null, then check the album list's names and counts.
 */
package com.lordavex.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.CommentWaitDetailActivity;
import com.lordavex.android.activity.PhotoAlbumPickActivity;
import com.lordavex.android.activity.PhotoCheckActivity;
import com.lordavex.android.activity.PhotoItemPickActivity;
import com.lordavex.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Picking photos from the system album for a review (albums, photo grid, preview). */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickJobTest extends OrderTestBase {

    /** One photo in the system album: a JPEG file and its MediaStore row. */
    private static String photoInTheAlbum() throws Exception {
        // An 8 by 8 bitmap compressed as JPEG at quality 90 gives a real file, so code that checks
        // or decodes the path finds one on disk.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN});
        // Values follow the column order above: name, latitude, longitude, _ID 7, BUCKET_ID 31,
        // bucket name Camera, DATA as the file path, and DATE_TAKEN.
        rows.addRow(new Object[]{"beach.jpg", 0, 0, "7", "31", "Camera", file.getPath(), "1700000000000"});
        // Each call replaces the static cursor, so a test starts from this single row and may
        // append more before the screens query.
        Album.rows = rows;
        // Registering under MediaStore.AUTHORITY sends the app's media store queries to Album.
        Robolectric.buildContentProvider(Album.class).create(MediaStore.AUTHORITY);
        return file.getPath();
    }

    /** The system's media store, holding the album's rows. */
    public static class Album extends ContentProvider {
        /**
         * Shared by every instance and every query; tests append rows to it after photoInTheAlbum.
         */
        static MatrixCursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the uri, projection, selection and sort order: every query gets this same
            // cursor, with all its rows and its own columns.
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as image/jpeg.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not kept: insert gives null, and delete and update report zero rows.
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

    private static void giveBack(Activity caller, Intent started, Activity finished) {
        // Delivers the finished screen's result code and intent to the caller as the answer to the
        // intent it started. It then idles the main looper so the caller's result handling runs
        // before the next assertion.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhotoPickedFromTheAlbumGoesWithTheReview() throws Exception {
        Account account = signIn();
        giveBalance(account, 1000);
        JsonObject order = placeOrder("1001", "11", 1);
        JsonObject pay = new JsonObject();
        pay.addProperty("gid", order.get("gid").getAsString());
        pay.addProperty("surplus", "500");
        // Pays the 500 order in full from the 1000 balance with a direct surplus_pay call, so the
        // order is paid before the review form opens.
        call("order/surplus_pay", pay);
        String path = photoInTheAlbum();

        Activity reviews = host();
        CommentWaitDetailActivity.startActivityForResult(reviews, 1000, "", "沙巴长鼻猴萤火虫一日游", "", "", "500.00", "1001",
                order.get("order_id").getAsString(), "");
        final CommentWaitDetailActivity form = open(CommentWaitDetailActivity.class, started(reviews));
        ViewGroup photos = (ViewGroup) form.findViewById(R.id.wrap_icon);
        // Tapping the first tile of the photo row starts the album picker.
        com.lordavex.android.Tappable.click(photos.getChildAt(0));

        Intent albumsIntent = started(form);
        final PhotoAlbumPickActivity albums = open(PhotoAlbumPickActivity.class, albumsIntent);
        // The album screen starts the photo grid by itself, with no tap, as the next line asserts.
        Intent gridIntent = started(albums);
        assertEquals(PhotoItemPickActivity.class.getName(), gridIntent.getComponent().getClassName());
        final PhotoItemPickActivity grid = open(PhotoItemPickActivity.class, gridIntent);
        GridView gv = (GridView) grid.findViewById(R.id.photo_gridview);
        // One store row with an existing file gives exactly one photo in the grid.
        assertEquals(1, gv.getAdapter().getCount());
        com.lordavex.android.Tappable.tapRow(gv, 0);

        click(grid, R.id.check_photo);
        PhotoCheckActivity preview = open(PhotoCheckActivity.class, started(grid));
        // The preview counts the shown photo against the selection, 1 / 1 for the single photo
        // tapped.
        assertEquals("1 / 1", text(preview, R.id.selected_num));

        click(grid, R.id.confirm);
        assertTrue(grid.isFinishing());
        // Results travel back in reverse order: from the grid to the album screen, which then
        // closes, and from the album screen to the review form.
        giveBack(albums, gridIntent, grid);
        assertTrue(albums.isFinishing());
        giveBack(form, albumsIntent, albums);
        assertEquals(2, photos.getChildCount());

        setText(form, R.id.comment_content, "海边的萤火虫很美，船上看长鼻猴也很近，值得一去，推荐");
        click(form, R.id.submit_comment);
        waitFor(form::isFinishing);
        // The upload must carry one file and the stored comment one picture path, while the
        // album's own file stays on disk.
        assertEquals(1, server.lastRequest("add_comment").files.size());
        JsonObject kept = server.store().rows("comments", "uid", account.uid).get(0);
        assertEquals(1, kept.getAsJsonArray("pic_path").size());
        assertTrue(new File(path).exists());
    }

    @Test
    public void theRecentAlbumCountsOnlyPhotosStillOnDisk() throws Exception {
        String path = photoInTheAlbum();
        // Adds a second photo in the same bucket whose DATA path names no file; the first album
        // row must still count 1, the one file that exists.
        Album.rows.addRow(new Object[]{"gone.jpg", 0, 0, "8", "31", "Camera", path + ".gone", "1690000000000"});
        Activity form = host();
        PhotoAlbumPickActivity.startActivityForResult(form, 1000, false, 9);
        PhotoAlbumPickActivity albums = open(PhotoAlbumPickActivity.class, started(form));
        ListView list = (ListView) albums.findViewById(R.id.album_listview);
        // shownRow waits until the row is laid out in the list's window; holds then searches only
        // its visible text views.
        assertTrue(holds(shownRow(list, 0), "1张照片"));
    }

    @Test
    public void aPhotoRowWithoutAFileLeavesTheOtherPhotosInTheAlbums() throws Exception {
        photoInTheAlbum();
        // Adds a row with a null DATA path in the same Camera bucket; the photo that has a file
        // must still be listed.
        Album.rows.addRow(new Object[]{"cloud.jpg", 0, 0, "9", "31", "Camera", null, "1690000000000"});
        Activity form = host();
        PhotoAlbumPickActivity.startActivityForResult(form, 1000, false, 9);
        PhotoAlbumPickActivity albums = open(PhotoAlbumPickActivity.class, started(form));
        ListView list = (ListView) albums.findViewById(R.id.album_listview);
        // Row 1 is the Camera bucket here, and its count of 1 leaves out the null-path row.
        assertTrue(holds(shownRow(list, 1), "Camera"));
        assertTrue(holds(shownRow(list, 1), "1张照片"));
    }
}

/*
 * Posts notes through PublishActivity and its pickers against the in-test backend, then checks
 * what reaches the server. A picker's answer is either handed to PublishActivity with
 * receiveResult on the intent it started, or the picker screen itself is opened and its result
 * read back. picture writes small image files to the app cache, withPictures signs in and fills in
 * the text and the album pictures, and searchTags types into the tag search. The tests then
 * inspect server.lastRequest("msg/save"), the store and the screens that list the note. Failures
 * are made by rerouting a backend path to a handler that throws or returns an error.
 */
package com.lordavex.android.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.Tappable;
import com.lordavex.android.activity.HomePageFragmentActivity;
import com.lordavex.android.activity.MyPublishActivity;
import com.lordavex.android.activity.PublishActivity;
import com.lordavex.android.activity.PublishLocationNewActivity;
import com.lordavex.android.activity.shequ.WebViewMapActivity;
import com.lordavex.android.activity.shequ.LabelSelectActivity;
import com.lordavex.android.fragment.shequ.LabelSearchFragment;
import com.lordavex.android.model.shqu.ChannelItem;
import com.lordavex.android.modelfetch.SwitchLocationModel;
import com.lordavex.backend.BackendServer;
import com.lordavex.backend.Json;
import com.lordavex.backend.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import okio.Okio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/** Posting a note (pictures, tags, destination) from PublishActivity, the feed's "publish" button. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest extends CommunityTestBase {

    /**
     * Writes a seven-byte file named name.jpg in the app's cache directory and returns its path;
     * the same name overwrites the earlier file. The feed test reads these bytes back to compare
     * them with what the server serves.
     */
    private static String picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        }
        return file.getPath();
    }

    /**
     * A ChannelItem with only its tag name set, as the tag screen hands such items back under
     * "lableList".
     */
    private static ChannelItem tag(String name) {
        ChannelItem item = new ChannelItem();
        item.setTagName(name);
        return item;
    }

    /** Signed in, the new note holds the text and the pictures picked from the album (the grid's "add" cell, then "from album"). */
    private PublishActivity withPictures(String text, String... pictures) {
        signIn("traveller");
        PublishActivity publish = open(PublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class));
        EditText desc = (EditText) publish.findViewById(R.id.etDesc);
        desc.requestFocus();
        shadowOf(publish).setCurrentFocus(desc);
        desc.setText(text);
        // Grid cell 0 opens a popup window; its tvLetter view is the album entry.
        Tappable.tapRow((GridView) publish.findViewById(R.id.gridview), 0);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvLetter));
        // The album's answer goes to the intent the popup started: RESULT_OK, with the picture
        // paths as a string list under "images".
        shadowOf(publish).receiveResult(started(publish), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(pictures))));
        return publish;
    }

    @Test
    public void aNoteWithTwoTagsShowsInTheFeedAndInMyPosts() throws IOException {
        // two pictures picked from the album
        String[] images = {picture("a"), picture("b")};
        PublishActivity publish = withPictures("槟城的夜市太好逛了", images);

        // two tags from the tag screen
        click(publish.findViewById(R.id.linear2));
        ArrayList<ChannelItem> tags = new ArrayList<>();
        tags.add(tag("潜水"));
        tags.add(tag("槟城夜市"));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("lableList", tags);
        shadowOf(publish).receiveResult(started(publish), 1002, new Intent().putExtras(bundle));

        click(publish.findViewById(R.id.tvPublish));
        // The note has landed once the notes table holds 4 rows: the rows the store starts with
        // plus this one.
        waitFor(() -> server.store().table("notes").size() == 4);

        // The save request must carry both picture files, the tags as a JSON array in the order
        // picked, and dest_id as the value 593.
        Request save = server.lastRequest("msg/save");
        assertEquals(2, save.files.size());
        assertEquals("[\"潜水\",\"槟城夜市\"]", save.json.get("tag_list").toString());
        assertEquals("593", save.value("dest_id"));

        // The note must show among the user's own posts and in the home feed, and the feed row
        // must also show the tag text.
        ListView mine = (ListView) open(MyPublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPublishActivity.class)).findViewById(R.id.listView);
        waitFor(() -> listShows(mine, "槟城的夜市太好逛了"));

        Activity home = open(HomePageFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePageFragmentActivity.class));
        ListView feed = (ListView) home.findViewById(R.id.listView);
        waitFor(() -> listShows(feed, "槟城的夜市太好逛了"));
        assertTrue(listShows(feed, "槟城夜市"));

        // the feed's pictures, opened from the post, are the two photos picked
        click(shownRow(feed, "槟城的夜市太好逛了").findViewById(R.id.ivImg2));
        String[] shown = started(home).getStringArrayExtra("imageUrls");
        // Each URL is fetched and compared byte for byte with the file picked at the same index,
        // so the pictures must be stored in order and unchanged.
        for (int i = 0; i < 2; i++) {
            assertArrayEquals(Files.readAllBytes(Paths.get(images[i])),
                    Okio.buffer(Okio.source(new URL(shown[i]).openStream())).readByteArray());
        }
    }

    /** Types text into the tag screen's search box and gives the list of the search page it opens. */
    private static ListView searchTags(LabelSelectActivity tags, String text) {
        EditText search = (EditText) tags.findViewById(R.id.searchEditText);
        search.requestFocus();
        shadowOf(tags).setCurrentFocus(search);
        search.setText(text);
        // Running the main looper lets the text change be handled, so the search fragment exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) fragment(tags, LabelSearchFragment.class).getView().findViewById(R.id.listView);
    }

    @Test
    public void theTagScreenGivesHotAndNewTags() {
        Activity publish = host();
        // Opened with an empty list of tags already chosen, so every tag in the result comes from
        // this screen.
        LabelSelectActivity.startActivityForResult(publish, 1000, new ArrayList<ChannelItem>());
        LabelSelectActivity tags = open(LabelSelectActivity.class, started(publish));
        // Waits until "潜水" is drawn anywhere on the screen, then picks it from the fyOther area.
        waitFor(() -> textView(tags.getWindow().getDecorView(), "潜水") != null);
        tapText(tags.findViewById(R.id.fyOther), "潜水");

        ListView found = searchTags(tags, "槟城");
        waitFor(() -> listShows(found, "槟城"));
        // Row 1 of the search results yields the "槟城" tag, as the result check below expects.
        Tappable.tapRow(found, 1);
        click(tags.findViewById(R.id.tvConfirm));

        // The screen must answer with 1002 and the picks in order: the tapped tag first, then the
        // searched one, two in all.
        assertEquals(1002, shadowOf(tags).getResultCode());
        ArrayList<ChannelItem> picked = shadowOf(tags).getResultIntent().getExtras().getParcelableArrayList("lableList");
        assertEquals(2, picked.size());
        assertEquals("潜水", picked.get(0).getTagName());
        assertEquals("槟城", picked.get(1).getTagName());
    }

    @Test
    public void aTagSearchThatFailsCanBeTriedAgain() {
        final BackendServer.Handler byName = server.handler("msg/getTagsByName");
        // An AtomicBoolean serves as a flag the lambda can capture yet that can change after the
        // route is set; while it is true, every search throws.
        final AtomicBoolean down = new AtomicBoolean(true);
        server.route("msg/getTagsByName", request -> {
            if (down.get()) {
                throw new IllegalStateException("network down");
            }
            return byName.answer(request);
        });
        Activity publish = host();
        LabelSelectActivity.startActivityForResult(publish, 1000, new ArrayList<ChannelItem>());
        LabelSelectActivity tags = open(LabelSelectActivity.class, started(publish));

        ListView found = searchTags(tags, "槟城");
        waitFor(() -> listShows(found, "网络出错，点击重试"));

        down.set(false);
        // The failure shows as a row in the result list, and tapping that row repeats the search,
        // which now succeeds.
        tapText(found, "网络出错，点击重试");
        waitFor(() -> listShows(found, "槟城"));
    }

    @Test
    public void thePlaceComesFromTheCityListOrTheMap() {
        signIn("traveller");
        PublishActivity publish = open(PublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class));
        // linear1 starts the place picker. Its intent is kept to open the picker twice and to
        // return the picker's result.
        click(publish.findViewById(R.id.linear1));
        Intent pick = started(publish);
        PublishLocationNewActivity places = open(PublishLocationNewActivity.class, pick);
        ListView cities = (ListView) places.findViewById(R.id.country_lvcountry);
        waitFor(() -> listShows(cities, "沙巴"));
        // Starts past the header rows so that i is an adapter position tapRow can use. Each row is
        // built fresh by the adapter and searched for "沙巴".
        for (int i = cities.getHeaderViewsCount(); i < cities.getAdapter().getCount(); i++) {
            if (textView(cities.getAdapter().getView(i, null, cities), "沙巴") != null) {
                Tappable.tapRow(cities, i);
                break;
            }
        }
        // The picker's own result code and intent are handed back to PublishActivity, which must
        // then show the place in tvDest.
        shadowOf(publish).receiveResult(pick, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("沙巴", ((TextView) publish.findViewById(R.id.tvDest)).getText().toString());

        // "find it on the map" opens the map page of the stand-in
        PublishLocationNewActivity again = open(PublishLocationNewActivity.class, pick);
        ListView list = (ListView) again.findViewById(R.id.country_lvcountry);
        waitFor(() -> listShows(list, "沙巴"));
        // the list's last entry, scrolled to as a user would
        final int last = list.getAdapter().getCount() - 1;
        list.setSelection(last);
        waitFor(() -> list.getLastVisiblePosition() == last);
        // A ListView only has children for its visible rows, so the child index is the adapter
        // position minus the first visible one; for example, last 40 with first visible 31 gives
        // child 9.
        click(list.getChildAt(last - list.getFirstVisiblePosition()));
        Intent map = started(again);
        // The map page's Url extra must point at the in-test backend.
        assertTrue(map.getStringExtra("Url").startsWith(server.baseUrl()));
        open(WebViewMapActivity.class, map);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeReadIsNotNamedInTheNote() throws IOException {
        // a damaged photo: too big to send as it is, and no picture can be read from it
        File damaged = new File(RuntimeEnvironment.getApplication().getCacheDir(), "damaged.jpg");
        // The file is 300 × 1024 = 307,200 zero bytes.
        Files.write(damaged.toPath(), new byte[300 * 1024]);
        PublishActivity publish = withPictures("海岛的早晨", picture("a"), damaged.getPath());
        click(publish.findViewById(R.id.tvPublish));
        waitFor(() -> server.lastRequest("msg/save") != null);

        // Only the readable picture is named in img, as "file1"; the unreadable one is left out of
        // the list.
        assertEquals("[\"file1\"]", server.lastRequest("msg/save").json.get("img").toString());
    }

    @Test
    public void aNoteWithoutPicturesIsRefused() {
        signIn("traveller");
        PublishActivity publish = open(PublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class));
        ((EditText) publish.findViewById(R.id.etDesc)).setText("只有文字");
        click(publish.findViewById(R.id.tvPublish));

        // The refusal leaves the publish button enabled, so the user can add a picture and try
        // again.
        assertEquals("没有填加图片哦...", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("msg/save"));
        assertTrue(publish.findViewById(R.id.tvPublish).isEnabled());
    }

    @Test
    public void aPhotoTakenWhileTheAppWasClosedIsPublished() throws IOException {
        signIn("traveller");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class);
        // Built through an ActivityController rather than open, so the same screen can later be
        // paused, saved and stopped.
        ActivityController<PublishActivity> screen = Robolectric.buildActivity(PublishActivity.class, start).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PublishActivity publish = screen.get();
        shadowOf(publish).setCurrentFocus(publish.findViewById(R.id.etDesc));
        Tappable.tapRow((GridView) publish.findViewById(R.id.gridview), 0);
        // tvReport in the popup starts the camera. Its EXTRA_OUTPUT Uri is where the photo must
        // be, so the picture is written there before the screen is torn down.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvReport));
        Intent camera = started(publish);
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(Paths.get(shot.getPath()), Files.readAllBytes(Paths.get(picture("shot"))));

        // the system ends the app while the camera is in front, then brings the screen back
        Bundle saved = new Bundle();
        // The bundle saved here is all the new instance gets; the new instance is built from the
        // same intent with setup(saved).
        screen.pause().saveInstanceState(saved).stop();
        PublishActivity back = Robolectric.buildActivity(PublishActivity.class, start).setup(saved).get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText desc = (EditText) back.findViewById(R.id.etDesc);
        desc.requestFocus();
        shadowOf(back).setCurrentFocus(desc);
        desc.setText("海边的日落");
        // The camera's answer is an empty intent, so the photo can reach the note only through the
        // output path carried over in the saved state.
        shadowOf(back).receiveResult(camera, Activity.RESULT_OK, new Intent());
        click(back.findViewById(R.id.tvPublish));
        waitFor(() -> server.lastRequest("msg/save") != null);

        assertEquals(1, server.lastRequest("msg/save").files.size());
    }

    @Test
    public void typingAPlaceBeforeTheCityListHasComeKeepsTheScreen() {
        signIn("traveller");
        // The shared city list is emptied and city_list answers with a 500 error, so no list has
        // loaded when the user types.
        SwitchLocationModel.getInstance(RuntimeEnvironment.getApplication()).allNormalCityList.clear();
        server.route("city_list", request -> Json.error(500, "服务器繁忙"));
        PublishLocationNewActivity places = open(PublishLocationNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishLocationNewActivity.class));
        ((EditText) places.findViewById(R.id.search_view)).setText("沙巴");
        com.lordavex.android.AppScreens.answersLand();
        // The screen must still be open after the pending answers land.
        assertFalse(places.isFinishing());
    }

    @Test
    public void aClosedPlacePickerIsNoLongerToldOfCityLists() {
        ActivityController<PublishLocationNewActivity> places = Robolectric.buildActivity(PublishLocationNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishLocationNewActivity.class)).setup();
        // The logoLayout click comes first. After destroy, SwitchLocationModel's
        // businessResponseArrayList must no longer hold the activity, so the shared model keeps no
        // reference to the closed screen.
        click(places.get().findViewById(R.id.logoLayout));
        places.pause().stop().destroy();
        assertFalse(SwitchLocationModel.getInstance(places.get()).businessResponseArrayList.contains(places.get()));
    }
}

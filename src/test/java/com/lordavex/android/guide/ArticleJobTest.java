/*
 * Tests the article screens against the test server. The newest-articles list opens an article by
 * id, the favour control toggles a row in article_favours and the count shown, and a comment is
 * saved to article_comments. openArticle starts NewnessWebActivity from a caller and waits until
 * the favour label has become a number, which shows that the article's answer has been applied.
 * Favouring and commenting need signIn() first; without it, a favour tap starts the sign-in
 * screen.
 */
package com.lordavex.android.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lordavex.android.R;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.shequ.NewnessListActivity;
import com.lordavex.android.activity.shequ.NewnessWebActivity;
import com.lordavex.android.transfer.ScreenTest;
import com.lordavex.backend.Account;
import com.lordavex.backend.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The newest articles, one opened, favoured and unfavoured, and commented on. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobTest extends ScreenTest {

    private static NewnessWebActivity openArticle(Activity from, String articleId) {
        NewnessWebActivity.startActivityForResult(from, 1000, articleId);
        final NewnessWebActivity article = open(NewnessWebActivity.class, started(from));
        // The article's answer replaces the control's word (点赞) with its count.
        waitFor(() -> text(article, R.id.tvFavour).matches("\\d+"));
        return article;
    }

    @Test
    public void anArticleIsFavouredUnfavouredAndCommented() {
        Account account = signIn();
        Activity home = host();
        NewnessListActivity.startActivityForResult(home, 1000);
        final NewnessListActivity list = open(NewnessListActivity.class, started(home));
        final ListView articles = (ListView) list.findViewById(R.id.listView);
        waitFor(() -> items(articles) == 4);
        // Row 3 of the four opens article 387, and the id is carried in the article_id extra.
        clickItem(articles, 3);
        Intent opened = started(list);
        assertEquals("387", opened.getStringExtra("article_id"));

        final NewnessWebActivity article = open(NewnessWebActivity.class, opened);
        // The favour count starts at 56 from the server, and each tap moves it by one. The table
        // follows the count: 57 goes with one row, and 56 again goes with none.
        waitFor(() -> "56".equals(text(article, R.id.tvFavour)));
        assertEquals(true, shadowOf((android.webkit.WebView) article.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/web/article/387"));
        click(article, R.id.lyFavour);
        waitFor(() -> "57".equals(text(article, R.id.tvFavour)));
        assertEquals(1, server.store().rows("article_favours", "uid", account.uid).size());
        click(article, R.id.lyFavour);
        waitFor(() -> "56".equals(text(article, R.id.tvFavour)));
        assertEquals(0, server.store().rows("article_favours", "uid", account.uid).size());

        // The comment box opens from lyComment_1. Saving shows the success toast, stores one
        // comment with the typed content and empties the field.
        click(article, R.id.lyComment_1);
        type(article, R.id.etComment, "萤火虫真美");
        click(article, R.id.tvSave);
        waitFor(() -> "评论成功!".equals(toast()));
        List<JsonObject> comments = server.store().rows("article_comments", "article_id", "387");
        assertEquals(1, comments.size());
        assertEquals("萤火虫真美", Json.str(comments.get(0), "content"));
        assertEquals("", text(article, R.id.etComment));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        signIn();
        // The field is left empty, so tvSave answers with a toast and nothing reaches
        // article_comments.
        NewnessWebActivity article = openArticle(host(), "388");
        click(article, R.id.tvSave);
        waitFor(() -> "评论内容不能为空".equals(toast()));
        assertEquals(0, server.store().table("article_comments").size());
    }

    @Test
    public void favouringWantsASignedInUser() {
        // There is no signIn here, so the favour tap starts SignInNewActivity instead of sending a
        // favour.
        NewnessWebActivity article = openArticle(host(), "388");
        click(article, R.id.lyFavour);
        assertEquals(SignInNewActivity.class.getName(), started(article).getComponent().getClassName());
    }
}

/*
 * Tests the news detail activity opened with one fixed article: its web page, like count,
 * comments, share dialog, reading mode and comment box. The article travels in the "AD" extra; the
 * tests open it with action "h_a_n", except the comment test, which uses "h_a_c". Server state is
 * checked by posting to the backend with post, which waits through await until a reply arrives.
 */
package com.valleza.swaycash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.valleza.swaycash.AppTestBase;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.bean.AD;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NewsDetailTest extends AppTestBase {
    /**
     * Builds the article with id n1 and its page url; the last argument, 12, is the like count the
     * page shows as "12". It is package-visible and static so other tests can reuse it.
     */
    static AD.AdsEntity news() {
        AD.AdsEntity news = new AD.AdsEntity("n1", "s-n1", 0, "Operator besar memangkas harga paket data.", null, null,
                "news.n1", false, "http://app.example/img/n1.png", 1, "Harga pulsa turun minggu ini", 0,
                "http://app.example/news/n1.html", false, 12);
        news.rv = true;
        return news;
    }

    private NewsDetailActivity open(String action) {
        loginAnonymously();
        Intent intent = new Intent(action).putExtra("AD", news()).putExtra("position", 0);
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    /**
     * Posts ai as a parameter and runs the looper through await until the callback stores the
     * reply; the one-element array lets the lambda write the result.
     */
    private String post(String url, String ai) throws Exception {
        String[] reply = new String[1];
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("ai", ai);
        NetworkHelper.requestWithParams(url, r -> reply[0] = r, null, params, null, null);
        await(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void articleOpensItsPage() {
        NewsDetailActivity news = open("h_a_n");
        WebView page = news.findViewById(R.id.wv_news);
        assertEquals("http://app.example/news/n1.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, news.findViewById(R.id.btn_reading_model).getVisibility());
        assertEquals("12", ((TextView) news.findViewById(R.id.tv_news_like)).getText());
    }

    @Test
    public void aRecreatedArticleHoldsOneReadingFragment() {
        loginAnonymously();
        Intent intent = new Intent("h_a_n").putExtra("AD", news()).putExtra("position", 0);
        // recreate() tears the activity down and rebuilds it; exactly one fragment must remain
        // afterwards.
        NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().recreate().get();
        assertEquals(1, news.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void likeAndUnlikeReachTheServer() throws Exception {
        NewsDetailActivity news = open("h_a_n");
        // The count changes at once on each click, 12 to 13 and back to 12, while the server's
        // love value is polled until it matches.
        news.findViewById(R.id.ll_news_love).performClick();
        assertEquals("13", ((TextView) news.findViewById(R.id.tv_news_like)).getText());
        await(() -> loveCount() == 13);
        news.findViewById(R.id.ll_news_love).performClick();
        assertEquals("12", ((TextView) news.findViewById(R.id.tv_news_like)).getText());
        await(() -> loveCount() == 12);
    }

    private int loveCount() {
        try {
            // Reads the love value of the first ad in the home reply for ai n1; any failure is
            // rethrown unchecked so the method can run inside await's lambda.
            JSONObject home = new JSONObject(post("https://rewards.example/api/p/home", "n1"));
            return home.getJSONArray("ads").getJSONObject(0).getInt("love");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void commentsAreListedAndPostedFromThreeCharacters() throws Exception {
        NewsDetailActivity news = open("h_a_c");
        RecyclerView comments = news.findViewById(R.id.rv_comment);
        EditText edit = news.findViewById(R.id.et_comment);
        // "ok" has two characters, below the three-character minimum, so only a toast appears.
        edit.setText("ok");
        news.findViewById(R.id.btn_send).performClick();
        idleFor(100);
        assertEquals(news.getString(R.string.comment_string_length), lastToast());
        edit.setText("Bagus sekali");
        news.findViewById(R.id.btn_send).performClick();
        await(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals(news.getString(R.string.comment_succeed), lastToast());
        assertEquals("1", ((TextView) news.findViewById(R.id.tv_news_comment)).getText());
        RecyclerView.ViewHolder row = comments.findViewHolderForAdapterPosition(0);
        assertEquals("Bagus sekali", ((TextView) row.itemView.findViewById(R.id.tv_comment_content)).getText());
        // A new comment has no reply, so the reply row is hidden.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.rl_comment_back_content).getVisibility());
        edit.setText("Sekali lagi");
        news.findViewById(R.id.btn_send).performClick();
        await(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("2", ((TextView) news.findViewById(R.id.tv_news_comment)).getText());
        // The server then holds two comments for n1.
        assertEquals(2, new JSONObject(post("https://rewards.example/api/p/comments", "n1")).getJSONArray("comments").length());
    }

    @Test
    public void shareDialogSharesThroughEachChannel() {
        NewsDetailActivity news = open("h_a_n");
        int[] buttons = {R.id.invite_share_facebook, R.id.invite_share_line, R.id.invite_share_bbm,
                R.id.invite_share_whatsapp, R.id.invite_share_sms, R.id.invite_share_copy};
        // Each channel is matched by a substring of the started intent, or of the chooser's
        // wrapped EXTRA_INTENT when present; the copy button starts nothing, so its entry is null.
        String[] expected = {"com.facebook.katana", "jp.naver.line.android", "bbmi", "com.whatsapp", "sms", null};
        for (int i = 0; i < buttons.length; i++) {
            news.findViewById(R.id.ll_news_share).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(buttons[i]).performClick();
            // Each button closes the dialog, so it is reopened on every pass.
            assertFalse(dialog.isShowing());
            if (expected[i] != null) {
                Intent shared = nextStarted(news);
                Intent target = shared.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                assertTrue(expected[i], (target != null ? target : shared).toUri(0).contains(expected[i]));
            }
        }
        ClipboardManager clipboard = (ClipboardManager) news.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text ends with the article url.
        assertTrue(clipboard.getText().toString().endsWith("http://app.example/news/n1.html"));
        idleFor(100);
        assertEquals(news.getString(R.string.copy_succeed), lastToast());
    }

    @Test
    public void readingModeLoadsTheReaderViewAndOffReloadsThePage() {
        NewsDetailActivity news = open("h_a_n");
        WebView page = news.findViewById(R.id.wv_news);
        news.findViewById(R.id.btn_reading_model).performClick();
        assertTrue(news.readingMode);
        await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // Reading mode loads generated HTML with the title as h1; turning it off reloads the
        // original url.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h1>Harga pulsa turun minggu ini</h1>"));
        news.findViewById(R.id.btn_reading_model).performClick();
        assertFalse(news.readingMode);
        assertEquals("http://app.example/news/n1.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void closingTheKeyboardHidesTheCommentBox() {
        NewsDetailActivity news = open("h_a_n");
        com.valleza.swaycash.ads.PrefsStore.putBoolean("isOfficialLogin", true);
        news.findViewById(R.id.ll_add_comment).performClick();
        View box = news.findViewById(R.id.ll_comment_model);
        assertEquals(View.VISIBLE, box.getVisibility());
        View root = news.findViewById(R.id.news_rootview);
        // A shorter root (400 high) leaves the box visible; growing back to 800 counts as the
        // keyboard closing and hides it.
        root.layout(0, 0, 480, 400);
        assertEquals(View.VISIBLE, box.getVisibility());
        root.layout(0, 0, 480, 800);
        assertEquals(View.GONE, box.getVisibility());
    }
}

/*
 * Robolectric tests of the user's question list, built through an ActivityController so the tests
 * can pause and resume it. They check each row's status texts, its nested reply and answer lists
 * and its visibility rules. They also check that a row opens its detail with id, status and
 * amount, that resuming reloads and that new list data replaces the rows. Finally, a voice reply
 * plays to its end and stops when the page pauses.
 */
package com.telvivo.qunyanzhujia;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvivo.base.lib.utils.Gsons;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.qunyanzhujia.activity.MyQuizActivity;
import com.telvivo.qunyanzhujia.activity.MyQuizDetailActivity;
import com.telvivo.qunyanzhujia.entity.QuestionListBean;
import com.telvivo.qunyanzhujia.fragment.MyQuizFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyQuizTest extends ScreenTest {
    private ActivityController<MyQuizActivity> controller;
    private RecyclerView list;

    /**
     * Three rows come back in this order: answered, waiting for a reply and unpaid.
     */
    private void open() throws Exception {
        controller = Robolectric.buildActivity(MyQuizActivity.class).setup();
        list = ((RefreshRecyclerView) controller.get().findViewById(R.id.rrv_refresh_recycleview)).getRecyclerView();
        waitForRows(list, 3);
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /**
     * getChildAt indexes laid-out children, not adapter positions, so position has to point at a
     * row that is on screen.
     */
    private static View nested(View row, int listId, int position) {
        return ((RecyclerView) row.findViewById(listId)).getChildAt(position);
    }

    @Test
    public void questionsShowRefreshOnResumeAndOpenTheirDetail() throws Exception {
        open();
        View row = row(list, 0);
        // The status texts carry their own bullet separators, e.g. "   •  公开", and these show up
        // in the joined line.
        assertEquals("q1 已答复   •  公开", text(row, R.id.item_my_quiz_txt_title) + " " + text(row, R.id.item_my_quiz_txt_reply_status)
                + " " + text(row, R.id.item_my_quiz_txt_open_status));
        assertEquals("问题描述", text(nested(row, R.id.item_my_quiz_recyclerview_reply, 0), R.id.item_my_quiz_reply_txt_content));
        assertEquals("李工 监理", text(nested(row, R.id.item_my_quiz_recyclerview_answer, 0), R.id.item_my_quiz_answer_txt_user_name)
                + " " + text(nested(row, R.id.item_my_quiz_recyclerview_answer, 0), R.id.item_my_quiz_answer_txt_label));
        row.performClick();
        Intent detail = nextStarted(controller.get());
        assertEquals(MyQuizDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("21 2 9.90", detail.getIntExtra("ID", 0) + " " + detail.getStringExtra("STATUS") + " " + detail.getStringExtra("PAY_MONEY"));
        int asked = backend.received("questionList").size();
        // One pause and resume has to bring one more questionList request.
        controller.pause().resume();
        waitFor(() -> backend.received("questionList").size() == asked + 1);
    }

    @Test
    public void questionRowsFollowTheirRules() throws Exception {
        open();
        View answered = row(list, 0);
        assertEquals(View.GONE, shown(answered, R.id.item_my_quiz_txt_hear_num));
        assertEquals(View.VISIBLE, shown(answered, R.id.item_my_quiz_layout_answer));
        assertEquals(View.VISIBLE, shown(nested(answered, R.id.item_my_quiz_recyclerview_answer, 0), R.id.item_my_quiz_answer_txt_repley));
        // The second answer's reply control is INVISIBLE rather than GONE, so it keeps its space
        // in the row.
        assertEquals(View.INVISIBLE, shown(nested(answered, R.id.item_my_quiz_recyclerview_answer, 1), R.id.item_my_quiz_answer_txt_repley));
        View waiting = row(list, 1);
        // The waiting row shows a listener count, here 0, which the answered row hides.
        assertEquals("待回复   •  不公开   •  0人旁听", text(waiting, R.id.item_my_quiz_txt_reply_status) + " "
                + text(waiting, R.id.item_my_quiz_txt_open_status) + " " + text(waiting, R.id.item_my_quiz_txt_hear_num));
        assertEquals(View.VISIBLE, shown(waiting, R.id.item_my_quiz_txt_hear_num));
        assertEquals(View.GONE, shown(waiting, R.id.item_my_quiz_layout_answer));
        assertEquals(View.VISIBLE, shown(waiting, R.id.item_my_quiz_layout_reply));
        // The waiting row keeps the reply area but hides the reply list inside it.
        assertEquals(View.GONE, shown(waiting, R.id.item_my_quiz_recyclerview_reply));
        View unpaid = row(list, 2);
        assertEquals("待支付", text(unpaid, R.id.item_my_quiz_txt_reply_status));
        assertEquals(View.VISIBLE, shown(unpaid, R.id.item_my_quiz_txt_hear_num));
        MyQuizFragment fragment = (MyQuizFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // Data handed to the fragment replaces all three rows with one; its empty answerList
        // leaves the nested answer list with no children even though is_answer is "1".
        fragment.respListData(Arrays.asList(Gsons.get().fromJson("{'id':24,'status':'2','is_open':'1','is_answer':'1','answerList':[],'mediaList':[]}"
                .replace('\'', '"'), QuestionListBean.class)));
        waitForRows(list, 1);
        assertEquals(0, ((RecyclerView) row(list, 0).findViewById(R.id.item_my_quiz_recyclerview_answer)).getChildCount());
    }

    @Test
    public void voiceReplyPlaysUntilItEndsAndPauseStopsIt() throws Exception {
        // The shadow player needs media info for the voice address before it can prepare; a length
        // of 1000 ms lets it finish within the wait below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18080/voice/1.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every player created, so the first and second plays can be inspected
        // separately.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        open();
        View voice = nested(nested(row(list, 0), R.id.item_my_quiz_recyclerview_answer, 0), R.id.item_my_quiz_answer_recyclerview_reply, 0);
        TextView label = (TextView) voice.findViewById(R.id.item_my_quiz_reply_txt_voice);
        voice.findViewById(R.id.item_my_quiz_reply_layout_voice).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(players.get(0).isPlaying());
        // Clearing the label lets the later "回复语音" check prove that completion reset it.
        label.setText("");
        // Two seconds outlast the 1000 ms voice, so playback completes and the player is released,
        // which leaves it in END.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals("回复语音", label.getText().toString());
        voice.findViewById(R.id.item_my_quiz_reply_layout_voice).performClick();
        shadowOf(getMainLooper()).idle();
        // Pausing the page releases the second player while it is still playing.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }
}

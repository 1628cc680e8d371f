/*
 * Robolectric tests of two forms that refuse to submit until they are filled in. The stage
 * evaluation needs a comment and sends id, content and revel. The repair-date page lists the
 * regular stages, then the change stages from DETAIL_BEAN, and needs a year on every row before it
 * sends them as one JSON array with the turnover id.
 */
package com.telvivo.qunyanzhujia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.telvivo.qunyanzhujia.activity.ConstructionStageEvaluateActivity;
import com.telvivo.qunyanzhujia.activity.SettingRepairDateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FormsTest extends ScreenTest {

    @Test
    public void stageEvaluationNeedsComment() throws Exception {
        // Counted first so the assertions look only at this test's request.
        int calls = backend.received("turnoverStageEval").size();
        ConstructionStageEvaluateActivity a = start(ConstructionStageEvaluateActivity.class, new Intent().putExtra("ID", 5));
        View commit = a.findViewById(R.id.construction_stage_evaluate_btn_commit);
        commit.performClick();
        // The refused commit sends nothing; only one new request is counted at the end.
        waitForToast("请输入评价内容");
        ((EditText) a.findViewById(R.id.construction_stage_evaluate_txt_comment)).setText("做工不错");
        ((RadioButton) a.findViewById(R.id.construction_stage_evaluate_radio_button_two)).setChecked(true);
        commit.performClick();
        waitForToast("提交成功");
        assertTrue(a.isFinishing());
        List<Map<String, String>> sent = backend.received("turnoverStageEval");
        assertEquals(calls + 1, sent.size());
        Map<String, String> form = sent.get(calls);
        // The id 5 comes from the ID extra, and checking the second radio button sends revel "2".
        assertEquals("5 做工不错 2", form.get("id") + " " + form.get("content") + " " + form.get("revel"));
    }

    @Test
    public void repairDatesNeedEveryStage() throws Exception {
        int calls = backend.received("setStageRepairTime").size();
        String bean = "{'turnover':{'id':7},'turnoverLists':[{'id':71,'stageName':'水电'},{'id':72,'stageName':'泥木'}],"
                + "'changeTurnoverLists':[{'id':81,'stageName':'增项'}]}";
        // The single quotes are swapped for double quotes to make valid JSON.
        SettingRepairDateActivity a = start(SettingRepairDateActivity.class, new Intent().putExtra("DETAIL_BEAN", bean.replace('\'', '"')));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.setting_repair_date_recyclerView);
        waitForRows(list, 3);
        String[] names = {"水电", "泥木", "增项"};
        View commit = a.findViewById(R.id.setting_repair_date_btn_commit);
        // Rows are filled from last to first, and commit is tried just before row 0 gets its
        // value, when every other row has one; this shows that a single empty row blocks
        // submission. Row i gets "202" with i appended, which is why the expected years end in 0,
        // 1 and 2 in row order.
        for (int i = 2; i >= 0; i--) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], text(row, R.id.setting_repair_date_txt_title));
            if (i == 0) {
                commit.performClick();
                waitForToast("内容输入不完整");
            }
            ((EditText) row.findViewById(R.id.setting_repair_date_txt_date)).setText("202" + i);
        }
        commit.performClick();
        waitForToast("提交成功");
        assertTrue(a.isFinishing());
        List<Map<String, String>> sent = backend.received("setStageRepairTime");
        assertEquals(calls + 1, sent.size());
        assertEquals("7", sent.get(calls).get("id"));
        Gson gson = new Gson();
        // Compared as parsed JSON arrays rather than text, so spacing does not matter; elements
        // follow row order, regular stages first, and each year is sent as a string.
        assertEquals(gson.fromJson("[{'id':71,'year':'2020'},{'id':72,'year':'2021'},{'id':81,'year':'2022'}]", JsonArray.class),
                gson.fromJson(sent.get(calls).get("json"), JsonArray.class));
    }
}

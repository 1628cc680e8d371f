package com.telvivo.qunyanzhujia;

import android.content.Intent;
import android.view.View;

import com.telvivo.qunyanzhujia.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends ScreenTest {

    @Test
    public void mineTabShowsCenterInfo() throws Exception {
        MainActivity activity = start(MainActivity.class, new Intent());
        View root = activity.findViewById(android.R.id.content);
        waitFor(() -> text(root, R.id.navigation_txt_nick_name).equals("测试用户"));
        assertEquals("VIP会员", text(root, R.id.navigation_txt_label1));
        assertEquals("教练", text(root, R.id.navigation_txt_label3));
        assertEquals(View.GONE, root.findViewById(R.id.navigation_txt_label4).getVisibility());
        assertEquals("0", text(root, R.id.navigation_txt_focus_num));
        assertEquals(View.VISIBLE, root.findViewById(R.id.navigation_mine_layout_fans).getVisibility());
    }
}

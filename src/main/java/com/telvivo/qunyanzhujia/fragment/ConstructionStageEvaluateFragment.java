/*
 * Collects a text comment and an optional three-level rating, then submits them together with an
 * id read from the host activity's intent. The commit button rejects an empty comment, maps the
 * checked radio button to "1", "2" or "3", and calls turnoverStageEval with the id, text and
 * rating. respEvaluate shows a success message and closes the host activity.
 */
package com.telvivo.qunyanzhujia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.qunyanzhujia.R;
import com.telvivo.qunyanzhujia.appointer.ConstructionStageEvaluateAppointment;

public class ConstructionStageEvaluateFragment extends BaseFragment {
    private EditText construction_stage_evaluate_txt_comment;
    private RadioGroup construction_stage_evaluate_radio_group_comment;
    private RadioButton construction_stage_evaluate_radio_button_one;
    private RadioButton construction_stage_evaluate_radio_button_two;
    private RadioButton construction_stage_evaluate_radio_button_three;

    private ConstructionStageEvaluateAppointment appointment = new ConstructionStageEvaluateAppointment(this);
    /**
     * Read once in onCreate from the "ID" intent extra; it stays 0 when that extra is absent, and
     * 0 is then sent as the id.
     */
    private int id;

    public static ConstructionStageEvaluateFragment newInstance() {
        return new ConstructionStageEvaluateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is available by onCreate, so its intent can be read here rather than
        // in initView.
        id = getActivity().getIntent().getIntExtra("ID",0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is passed to the base class in place of container; attachToRoot is
        // false so nothing is attached yet.
        return super.onCreateView(inflater, (ViewGroup) inflater.inflate(R.layout.frag_construction_stage_evaluate,container,false), savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        construction_stage_evaluate_txt_comment = view.findViewById(R.id.construction_stage_evaluate_txt_comment);
        construction_stage_evaluate_radio_group_comment = view.findViewById(R.id.construction_stage_evaluate_radio_group_comment);
        construction_stage_evaluate_radio_button_one = view.findViewById(R.id.construction_stage_evaluate_radio_button_one);
        construction_stage_evaluate_radio_button_two = view.findViewById(R.id.construction_stage_evaluate_radio_button_two);
        construction_stage_evaluate_radio_button_three = view.findViewById(R.id.construction_stage_evaluate_radio_button_three);

        Views.find(view, R.id.construction_stage_evaluate_btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = construction_stage_evaluate_txt_comment.getText().toString();
                // An empty comment only shows a prompt and returns, so no request is sent.
                if( TextUtils.isEmpty(content) ){
                    showToast("请输入评价内容");
                    return;
                }
                // Buttons are checked in order and the first checked one sets the rating; if none
                // is checked the rating stays "" and is submitted as such.
                String revel = "";
                if( construction_stage_evaluate_radio_button_one.isChecked() ){
                    revel = "1";
                } else if( construction_stage_evaluate_radio_button_two.isChecked() ){
                    revel = "2";
                } else if( construction_stage_evaluate_radio_button_three.isChecked() ){
                    revel = "3";
                }
                appointment.turnoverStageEval(id,content,revel);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void setListener() {

    }

    public void respEvaluate(){
        // Finishing the activity rather than removing the fragment closes the whole screen once
        // the message is shown.
        showToast("提交成功");
        getActivity().finish();
    }
}

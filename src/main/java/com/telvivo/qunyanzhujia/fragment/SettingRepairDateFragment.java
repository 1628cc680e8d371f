/*
 * Lets the user enter one value per stage of a turnover record and submit them all at once.
 * onCreate parses the record from the host activity's DETAIL_BEAN JSON extra. loadData turns the
 * record's turnover and change-turnover lists into two index-aligned lists: stage names for the
 * rows, and StageRepairTimeBean entries carrying each stage id. Each row's EditText writes its
 * text into the bean at the same index. The commit button refuses to send unless every declared
 * field of every bean is filled, then sends the turnover id with the beans as JSON.
 */
package com.telvivo.qunyanzhujia.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.utils.Gsons;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.qunyanzhujia.R;
import com.telvivo.qunyanzhujia.appointer.SettingRepairDateAppointment;
import com.telvivo.qunyanzhujia.entity.StageRepairTimeBean;
import com.telvivo.qunyanzhujia.entity.TurnoverDetailBean;
import com.telvivo.qunyanzhujia.entity.TurnoverListsBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SettingRepairDateFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private BaseAdapter mBaseAdapter;
    private SettingRepairDateAppointment appointment = new SettingRepairDateAppointment(this);

    /**
     * Kept in step with repairTimeBeans: row i shows stageNameList[i] and edits
     * repairTimeBeans[i]. loadData appends without clearing, so a second call adds a second copy
     * of every stage to both lists.
     */
    private List<String> stageNameList = new ArrayList<>();
    private List<StageRepairTimeBean> repairTimeBeans = new ArrayList<>();
    private TurnoverDetailBean detailBean;

    public static SettingRepairDateFragment newInstance() {
        return new SettingRepairDateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadData reads this to build the rows and the commit handler reads it for the turnover
        // id, so both depend on this parse having worked first.
        detailBean = Gsons.get().fromJson(getActivity().getIntent().getStringExtra("DETAIL_BEAN"), TurnoverDetailBean.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_setting_repair_date, container, false);

        return super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);
    }



    @Override
    protected void initView(View mContentView) {
        mRecyclerView = mContentView.findViewById(R.id.setting_repair_date_recyclerView);
        // Lets the EditText inside each row take focus before the list itself does.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setBackgroundResource(R.color.app_background_by);
        initAdapter();

        mRecyclerView.setAdapter(mBaseAdapter);
        // The decoration comes from the adapter, whose getItemOffsets override below leaves every
        // offset unchanged.
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        Views.find(mContentView, R.id.setting_repair_date_btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry is checked, from index 0 on, before any is sent.
                for (int i = 0; i < repairTimeBeans.size(); i++) {
                    StageRepairTimeBean repairTimeBean = repairTimeBeans.get(i);
                    try {
                        // getDeclaredFields covers only the fields StageRepairTimeBean declares
                        // itself, id included. For example, a bean whose id was set in loadData
                        // but whose row was never typed in still has its setYear field null, so
                        // the toast shows and nothing is sent. field.get boxes primitive fields,
                        // so they are never null, and only a String field can equal the empty
                        // string.
                        Field[] fields = repairTimeBean.getClass().getDeclaredFields();
                        for (int f = 0; f < fields.length; f++) {
                            Field field = fields[f];
                            field.setAccessible(true); //设置些属性是可以访问的
                            if (field.get(repairTimeBean) == null || field.get(repairTimeBean).equals("")) {
                                showToast("内容输入不完整");
                                return;
                            }
                        }
                    } catch (IllegalAccessException e) {
                        showToast("内容输入不完整");
                        return;
                    }
                }
                // Reached only when every bean has passed. The JSON array keeps list order, which
                // is also row order.
                appointment.setStageRepairTime(detailBean.getTurnover().getId()
                        , Gsons.get().toJson(repairTimeBeans));


            }
        });
    }

    @Override
    public void loadData() {
        // Turnover stages come first and change stages after them. With 3 turnover and 2 change
        // entries the rows are 0 to 2 and 3 to 4, and the change entry at index j sits at row 3 +
        // j.
        for (int i = 0; i < detailBean.getTurnoverLists().size(); i++) {
            stageNameList.add(detailBean.getTurnoverLists().get(i).getStageName());
            StageRepairTimeBean timeBean = new StageRepairTimeBean();
            timeBean.setId(detailBean.getTurnoverLists().get(i).getId());
            repairTimeBeans.add(timeBean);
        }

        for (int i = 0; i < detailBean.getChangeTurnoverLists().size(); i++) {
            stageNameList.add(detailBean.getChangeTurnoverLists().get(i).getStageName());
            StageRepairTimeBean timeBean = new StageRepairTimeBean();
            timeBean.setId(detailBean.getChangeTurnoverLists().get(i).getId());
            repairTimeBeans.add(timeBean);
        }

        // Only the names go to the adapter, so the item handed to bind is a stage name string.
        mBaseAdapter.setData(stageNameList);
    }

    private void initAdapter() {
        mBaseAdapter = new BaseAdapter<Object>(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder;
                holder = new BaseViewHolder(LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_setting_repair_date, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object item) {
                        // Captured once at bind. The watcher below writes into repairTimeBeans at
                        // this index, which matches the row because loadData keeps the two lists
                        // aligned.
                        final int position = holder.getAdapterPosition();
                        holder.setText(R.id.setting_repair_date_txt_title, item.toString());

                        EditText editText = (EditText) holder.getView(R.id.setting_repair_date_txt_date);
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Stores the whole current text through setYear on every edit. An
                                // emptied box stores an empty string, which the commit check
                                // rejects.
                                repairTimeBeans.get(position).setYear(s.toString());
                            }
                        });
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View itemView, int position) {
                    }
                });

                return holder;
            }

            @Override
            public int getItemViewType(int position) {
                // Returning the position gives every row its own view type. RecyclerView reuses a
                // holder only for a row of the same view type, so each holder and its captured
                // position stay with one row.
                return position;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            }
        };
    }

    @Override
    protected void setListener() {

    }

    /**
     * On success, shows a toast and finishes the host activity, which ends this fragment with it.
     */
    public void respStageRepairTime() {
        showToast("提交成功");
        getActivity().finish();
    }
}

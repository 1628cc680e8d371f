/*
 * Shows the user's own questions as a paged, pull-to-refresh list. Both the refresh and load-more
 * actions store the requested page in mPage and call appointment.questionList with a page size of
 * 10. Results arrive through respListData, which replaces the list for page 1 and appends for
 * later pages. Each question row nests up to two inner lists, answers from loadAnswerView and
 * media replies from loadReplyView, and an answer row can nest its own media list. Voice replies
 * play through the MediaPlayerUtil singleton, which onPause stops.
 */
package com.telvivo.qunyanzhujia.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.qunyanzhujia.R;
import com.telvivo.qunyanzhujia.appointer.MyQuizAppointment;
import com.telvivo.qunyanzhujia.entity.MyQuizAnswerListBean;
import com.telvivo.qunyanzhujia.entity.MyQuizMediaListBean;
import com.telvivo.qunyanzhujia.entity.QuestionListBean;
import com.telvivo.qunyanzhujia.util.AppPageDispatch;
import com.telvivo.qunyanzhujia.util.ImageDisplayUtil;
import com.telvivo.qunyanzhujia.util.MediaPlayerUtil;

import java.util.ArrayList;
import java.util.List;

public class MyQuizFragment extends BaseFragment{
    private RecyclerView mRecyclerView;
    private RefreshRecyclerView mRefreshRecyclerView;
    /**
     * Issues the paged question requests; it is constructed with this fragment.
     */
    private MyQuizAppointment appointment = new MyQuizAppointment(this);
    /**
     * Holds the page of the last request from either action; respListData reads it to choose
     * between replacing and appending, so it must be set before the request goes out.
     */
    private int mPage;
    /**
     * A response shorter than this is taken as the last page.
     */
    private int mPageSize = 10;
    private BaseAdapter mBaseAdapter;

    private int lastPosition = -1;

    public static MyQuizFragment newInstance() {
        return new MyQuizFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_quiz, container, false);
        return super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        mRefreshRecyclerView = view.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        // Child views never take focus, so focusable views inside the rows and nested lists cannot
        // claim it.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Lets rows draw into the list's padding area instead of being clipped at it.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setBackgroundResource(R.color.white);

        // Refresh and load-more run the same request; only the page number from
        // RefreshRecyclerView differs.
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointment.questionList(mPage,mPageSize);
            }
        });

        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointment.questionList(mPage,mPageSize);
            }
        });

        // The adapter must exist before it is attached and before its item decoration is
        // requested.
        this.initAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void setListener() {

    }


    private void initAdapter(){
        // Outer list adapter; every item it holds is cast to QuestionListBean when bound or
        // clicked.
        this.mBaseAdapter = new BaseAdapter<Object>(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_my_quiz, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object item) {
                            QuestionListBean bean = (QuestionListBean) item;
                            // An is_answer of "1" shows the answer section and "2" the reply
                            // section; any other value leaves both as the recycled row last had
                            // them.
                            if (bean.getIs_answer().equals("1")) {
                                holder.getView(R.id.item_my_quiz_layout_answer).setVisibility(View.VISIBLE);
                                holder.getView(R.id.item_my_quiz_layout_reply).setVisibility(View.GONE);
                            } else if (bean.getIs_answer().equals("2")) {
                                holder.getView(R.id.item_my_quiz_layout_answer).setVisibility(View.GONE);
                                holder.getView(R.id.item_my_quiz_layout_reply).setVisibility(View.VISIBLE);
                            }

                            // Both views start hidden on every bind because the holder may be
                            // reused; later checks reveal them.
                            holder.getView(R.id.item_my_quiz_txt_hear_num).setVisibility(View.GONE);
                            holder.getView(R.id.item_my_quiz_recyclerview_reply).setVisibility(View.GONE);
                            holder.setText(R.id.item_my_quiz_txt_title, bean.getTitle());

                            // Status "0", "1" and "2" read as pending payment, awaiting reply and
                            // replied; any other value keeps the previous row's text.
                            if (bean.getStatus().equals("0")) {
                                holder.setText(R.id.item_my_quiz_txt_reply_status, "待支付");
                            } else if (bean.getStatus().equals("1")) {
                                holder.setText(R.id.item_my_quiz_txt_reply_status, "待回复");
                            } else if (bean.getStatus().equals("2")) {
                                holder.setText(R.id.item_my_quiz_txt_reply_status, "已答复");
                            }

                            // An is_open of "1" marks the question public and reveals the listener
                            // count, while "0" marks it private.
                            if (bean.getIs_open().equals("0")) {
                                holder.setText(R.id.item_my_quiz_txt_open_status, "  •  不公开");
                            } else if (bean.getIs_open().equals("1")) {
                                holder.setText(R.id.item_my_quiz_txt_open_status, "  •  公开");
                                holder.getView(R.id.item_my_quiz_txt_hear_num).setVisibility(View.VISIBLE);
                            }
                            // The count text is filled on every bind, whether or not the view ends
                            // up visible.
                            holder.setText(R.id.item_my_quiz_txt_hear_num, "  •  " + bean.getSit_on_num() + "人旁听");

                            // This check runs last and overrides the is_open choice: for is_open
                            // "1" with is_answer "1", the count is hidden again.
                            if (bean.getIs_answer().equals("1")) {
                                holder.getView(R.id.item_my_quiz_txt_hear_num).setVisibility(View.GONE);
                            } else if (bean.getIs_answer().equals("2")) {
                                holder.getView(R.id.item_my_quiz_txt_hear_num).setVisibility(View.VISIBLE);
                            }

                            // A new inner adapter is built on each bind. The answer section is
                            // shown whenever answers exist, even when is_answer is "2".
                            if (bean.getAnswerList().size() > 0) {
                                holder.getView(R.id.item_my_quiz_layout_answer).setVisibility(View.VISIBLE);
                                RecyclerView item_my_quiz_recyclerview_answer = (RecyclerView) holder.getView(R.id.item_my_quiz_recyclerview_answer);
                                loadAnswerView(item_my_quiz_recyclerview_answer, bean.getAnswerList(),holder.getAdapterPosition());
                            } else {
                                // A rebound row drops the answers of the question it held before.
                                ((RecyclerView) holder.getView(R.id.item_my_quiz_recyclerview_answer)).setAdapter(null);
                            }


                            // The reply list stays hidden from the reset above unless the question
                            // has media.
                            if (bean.getMediaList().size() > 0) {
                                holder.getView(R.id.item_my_quiz_recyclerview_reply).setVisibility(View.VISIBLE);
                                RecyclerView recyclerview_reply = (RecyclerView) holder.getView(R.id.item_my_quiz_recyclerview_reply);
                                loadReplyView(recyclerview_reply, bean.getMediaList(),holder.getAdapterPosition());
                            }
                    }

                    // Opens the detail screen with the question's id, status and pay amount.
                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int position) {
                        QuestionListBean data = (QuestionListBean) getData(position);
                        AppPageDispatch.beginMyQuizDetailActivity(getActivity(), data.getId(),data.getStatus(),data.getPay_money());
                    }
                });
                holder.setItemChildViewClickListener(0);
                return holder;
            }

            // Only the last row's offsets are cleared to zero; other rows keep the offsets they
            // are given.
            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == getData().size() - 1) {
                    outRect.set(0, 0, 0, 0);
                }
            }

            // Each position is its own view type, so a holder is only rebound at the position it
            // was made for. After a page-1 refresh, that position can hold a different question.
            @Override
            public int getItemViewType(int position) {
                return position;
            }
        };
    }


    /**
     * endPage is called before any data handling, including when the response is null.
     */
    public void respListData(List<QuestionListBean> data) {

        mRefreshRecyclerView.endPage();
        // A null response is handled as an empty page, which then counts as the last page.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (mPage == 1) {
            mBaseAdapter.setData(data);
        } else {
            mBaseAdapter.addItems(data);
        }
        // For example, page 2 returning 7 items calls showNoMore, while 10 items calls
        // showNextMore(2). A final page of exactly 10 needs one more request, which returns fewer
        // and ends paging.
        if (data.size() != mPageSize) {
            mRefreshRecyclerView.showNoMore();
        } else {
            mRefreshRecyclerView.showNextMore(mPage);
        }
    }


    /**
     * Builds a fresh adapter for a question's answers each time the outer row binds; mainPosition
     * is passed on to loadReplyView for nested media.
     */
    private void loadAnswerView(RecyclerView recyclerView,List<MyQuizAnswerListBean> datas,final int mainPosition){
        BaseAdapter baseAdapter = new BaseAdapter<Object>(getContext()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_my_quiz_answer, parent, false), new BaseViewHolder.Callbacks2() {

                    @Override
                    public void bind(BaseViewHolder holder, Object item) {
                        MyQuizAnswerListBean bean = (MyQuizAnswerListBean) item;

                        // Only the first answer shows the reply label; INVISIBLE keeps its space
                        // so the rows stay aligned.
                        holder.getView(R.id.item_my_quiz_answer_txt_repley).setVisibility(View.INVISIBLE);
                        if(holder.getAdapterPosition() == 0){
                            holder.getView(R.id.item_my_quiz_answer_txt_repley).setVisibility(View.VISIBLE);
                        }

                        ImageView img = (ImageView)holder.getView(R.id.item_my_quiz_answer_img_head);
                        ImageDisplayUtil.displayAvatarFormUrl(bean.getA_head_img(),img);

                        holder.setText(R.id.item_my_quiz_answer_txt_user_name,bean.getA_nick_name());
                        holder.setText(R.id.item_my_quiz_answer_txt_label,bean.getA_role());

                        // The nested media list is filled only when the answer has media; nothing
                        // here hides the section otherwise.
                        if(bean.getMediaList().size()>0){
                            holder.getView(R.id.item_my_quiz_answer_layout_reply).setVisibility(View.VISIBLE);
                            RecyclerView item_my_quiz_answer_recyclerview_reply = (RecyclerView) holder.getView(R.id.item_my_quiz_answer_recyclerview_reply);
                            loadReplyView(item_my_quiz_answer_recyclerview_reply, bean.getMediaList(),mainPosition);
                        }

                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int position) {

                    }
                });
                holder.setItemChildViewClickListener(R.id.item_my_quiz_reply_layout_voice);
                return holder;
            }

            // The last answer gets a negative bottom offset of 10dp, which pulls the content below
            // it up by that amount.
            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == getData().size() - 1) {
                    outRect.set(0, 0, 0, -getResources().getDimensionPixelSize(R.dimen.height_10dp));
                }
            }
            @Override
            public int getItemViewType(int position) {
                return position;
            }
        };
        recyclerView.setAdapter(baseAdapter);
        // Rebinding calls this again on the same RecyclerView; the count check keeps decorations
        // from stacking up.
        if(recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(baseAdapter.getItemDecoration());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Data is set after the adapter and layout manager are attached.
        baseAdapter.setData(datas);
    }

    /**
     * Each media item shows a voice row when it has a media URL and a text row when it has
     * contents, so an item may show both or neither.
     */
    private void loadReplyView(RecyclerView recyclerView,List<MyQuizMediaListBean> datas,final int mainPosition){

        BaseAdapter baseAdapter = new BaseAdapter<Object>(getContext()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_my_quiz_reply, parent, false), new BaseViewHolder.Callbacks2() {

                    @Override
                    public void bind(BaseViewHolder holder, Object item) {
                        MyQuizMediaListBean bean = (MyQuizMediaListBean) item;
                        // Both rows are hidden first so a reused holder does not keep the rows of
                        // the item it held before.
                        holder.getView(R.id.item_my_quiz_reply_layout_voice).setVisibility(View.GONE);
                        holder.getView(R.id.item_my_quiz_reply_layout_content).setVisibility(View.GONE);

                        if(!TextUtils.isEmpty(bean.getMedia_url())){
                            holder.setText(R.id.item_my_quiz_reply_txt_voice,"回复语音");
                            holder.getView(R.id.item_my_quiz_reply_layout_voice).setVisibility(View.VISIBLE);
                        }
                        if(!TextUtils.isEmpty(bean.getContents())){
                            holder.getView(R.id.item_my_quiz_reply_layout_content).setVisibility(View.VISIBLE);
                            holder.setText(R.id.item_my_quiz_reply_txt_content,bean.getContents());
                        }

                    }

                    @Override
                    public void onItemClick(final BaseViewHolder holder, View view, int position) {
                        MyQuizMediaListBean data = (MyQuizMediaListBean) getData(position);
                        // Only clicks on the voice row start playback. When the shared player
                        // reports completion, the label is set back to its reply-voice text.
                        if(view.getId() == R.id.item_my_quiz_reply_layout_voice){
                            MediaPlayerUtil.getInstance().startPlayerV2(data.getMedia_url(), new MediaPlayerUtil.OnPlayerComplete() {
                                @Override
                                public void playerComplete() {
                                    holder.setText(R.id.item_my_quiz_reply_txt_voice, "回复语音");

                                }
                            });
                        }
                    }
                });
                // Registers the voice row as a clickable child so onItemClick receives it as the
                // clicked view.
                holder.setItemChildViewClickListener(R.id.item_my_quiz_reply_layout_voice);
                return holder;
            }
        };
        recyclerView.setAdapter(baseAdapter);
        if(recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(baseAdapter.getItemDecoration());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        baseAdapter.setData(datas);
    }

    /**
     * Nothing loads here; the first request comes from the refresh action.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is a singleton, so playback would continue after the fragment leaves the
        // foreground without this stop.
        MediaPlayerUtil.getInstance().stopPlayerV2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, including the first, after the view has been set up.
        mRefreshRecyclerView.showSwipeRefresh();
    }
}

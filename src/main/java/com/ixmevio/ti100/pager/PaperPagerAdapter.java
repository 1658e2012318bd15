/*
 * Builds one ViewPager page per question id and ties each page's answer controls to listeners that
 * save what the learner picks or types. instantiateItem loads the question and its note, renders
 * the stem, title, answer, explanation and note as HTML, and adds an input control chosen by the
 * question's kind, pre-filled from the record table that pageType selects. examMode decides at
 * build time whether the answer panel starts visible and whether controls are disabled, and the
 * listeners read it again on every change through this adapter. Pages are found again for removal
 * by a position tag, which links instantiateItem and destroyItem.
 */
package com.ixmevio.ti100.pager;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixmevio.ti100.R;
import com.ixmevio.ti100.repository.ExamRepository;
import com.ixmevio.ti100.repository.RecordRepository;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.common.FromActivity;
import com.ixmevio.ti100.common.PracticeMode;
import com.ixmevio.ti100.model.ErrorRecord;
import com.ixmevio.ti100.model.ExamAnswerRecord;
import com.ixmevio.ti100.model.FavoriteRecord;
import com.ixmevio.ti100.model.Note;
import com.ixmevio.ti100.model.Option;
import com.ixmevio.ti100.model.PaperRecord;
import com.ixmevio.ti100.model.Question;
import com.ixmevio.ti100.model.RecallRecord;
import com.ixmevio.ti100.network.AnswerViewUtil;
import com.ixmevio.ti100.network.DensityUtil;
import com.ixmevio.ti100.network.HtmlImageGetter;
import com.ixmevio.ti100.network.HtmlTagHandler;
import com.ixmevio.ti100.view.CustomRadioButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 视图页适配器
 */

public final class PaperPagerAdapter extends PagerAdapter {
    /**
     * A raw list of question ids; each element is cast to Integer when a page is built or clicked,
     * so it must hold only Integers.
     */
    List items;
    /**
     * Also used by the click and answer listeners to start screens and read preferences.
     */
    Context context;
    /**
     * Package-private so the listeners in this package can reach the repositories through their
     * adapter field.
     */
    ExamRepository examRepository;
    RecordRepository recordRepository;
    private LayoutInflater inflater;
    private HtmlImageGetter imageGetter;
    private HtmlTagHandler tagHandler;
    /**
     * Overwritten by each instantiateItem, so they point at the views of the page built last,
     * which need not be the page on screen.
     */
    TextView tvTitle, tvAnswer, tvExplain, tvNote, tvMakeNote, tvFeedError;
    /**
     * Also read by every listener at each change, so a new value affects saving on pages already
     * built.
     */
    public PracticeMode examMode; //考试模式：练习模式、考试模式
    /**
     * Copied into each page's listeners when that page is built.
     */
    public FromActivity pageType;
    /**
     * Minute precision; every listener formats write times with this one instance.
     */
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public final void setPageType(FromActivity _pageType) {
        pageType = _pageType;
    }

    public final void setExamMode(PracticeMode _examMode) {
        examMode = _examMode;
    }

    /**
     * The context must not be null, since the inflater is fetched from it first; a null item list
     * is allowed and counts as no pages.
     */
    public PaperPagerAdapter(Context _context, List _items) {
        inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = _context;
        items = _items;
        // 数据封装
        examRepository = new ExamRepository(_context);
        recordRepository = new RecordRepository(_context);
        imageGetter = new HtmlImageGetter(_context);
        tagHandler = new HtmlTagHandler(_context);
    }

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        View pageView;
        // Inflated without a parent and added to the container only at the end, once the page is
        // filled in.
        pageView = inflater.inflate(R.layout.item_content, null);
        LinearLayout layout = (LinearLayout) pageView.findViewById(R.id.ll_write);
        LinearLayout answerLayout = (LinearLayout) pageView.findViewById(R.id.ll_answer);
        tvTitle = (TextView) pageView.findViewById(R.id.tv_title);
        tvAnswer = (TextView) pageView.findViewById(R.id.tv_answer);
        tvExplain = (TextView) pageView.findViewById(R.id.tv_explain);
        tvNote = (TextView) pageView.findViewById(R.id.tv_note);
        tvMakeNote = (TextView) pageView.findViewById(R.id.tv_makenote);
        tvFeedError = (TextView) pageView.findViewById(R.id.tv_feederror);
        // The listeners keep the position and look up the id in items when clicked.
        tvMakeNote.setOnClickListener(new NoteClickListener(this, position));
        tvFeedError.setOnClickListener(new FeedErrorClickListener(this, position));
        // Only ReadyOnly shows the answer panel up front; in Train mode the single-choice
        // listeners reveal it after a pick.
        if (examMode == PracticeMode.ReadyOnly) {
            answerLayout.setVisibility(View.VISIBLE);
        } else {
            answerLayout.setVisibility(View.GONE);
        }
        int id = (Integer) items.get(position);
        // A null question leaves title, answer, explanation and controls unfilled; only the note
        // can show.
        Question q = examRepository.loadQuestion(id, true);
        Note note = recordRepository.getNote(id);
        // A missing or empty note leaves tvNote as inflated.
        if (note != null && !note.getContent().equals("")) {
            setHtmlText(tvNote, "<b>笔记：</b>" + note.getContent());
        }
        if (q != null) {
            //题干处理
            String stem = "";
            // A non-empty stem gets its label in front and a line break after, so it sits above
            // the numbered title.
            if (!q.getStem().equals("")) {
                stem = "(题干)" + q.getStem() + "<br/>";
            }
            // Numbering is one-based: position 0 shows "1. " before the title.
            setHtmlText(tvTitle, stem + (position + 1) + ". " + q.getTitle());
            setHtmlText(tvAnswer, "<b>答案：</b>" + q.getAnswer());
            setHtmlText(tvExplain, "<b>解析：</b>" + q.getExplain());
            // Kinds 2 and 7 both get check boxes; kind 5 and unknown kinds get no input control.
            switch (q.getKind()) {
                case 1:
                    //单选题
                    addRadioGroup(q, layout, answerLayout);
                    break;
                case 2:
                    //复选题
                    addCheckBoxes(q, layout);
                    break;
                case 3:
                    addCustomRadioGroup(q, layout, answerLayout);
                    break;
                case 4:
                    //问答题
                    EditText edit;
                    final FromActivity _pageType = pageType;
                    // A fixed height of 200 pixels, not dp.
                    LinearLayout.LayoutParams _param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200);
                    edit = new EditText(context);
                    // Takes the question's ref id as its view id, whereas option controls take
                    // their option ids.
                    edit.setId(q.getRefId());
                    edit.setGravity(Gravity.TOP | Gravity.LEFT);
                    edit.setHint("请输入内容");
                    edit.setTextColor(context.getResources().getColor(R.color.font_black));
                    edit.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border));
                    edit.setLayoutParams(_param);
                    // Restores the saved text for this page type, or leaves the box empty when no
                    // record exists.
                    String text = getAnswerText(_pageType, q.getId());

                    edit.setText(text);
                    layout.addView(edit);
                    // In ReadyOnly the box is disabled but still gets its watcher, which saves
                    // nothing in that mode.
                    if (examMode == PracticeMode.ReadyOnly) {
                        edit.setEnabled(false);
                    }
                    // Attached after setText, so restoring the saved text does not trigger a save.
                    edit.addTextChangedListener(new PaperAnswerWatcher(this, edit, _pageType, q));
                    break;
                case 6:
                    //横向单选
                    addHorizontalRadioGroup(q, layout, answerLayout);
                    break;
                case 7:
                    addCheckBoxes(q, layout);
                    break;
                default:
                    break;
            }
        }
        // destroyItem looks the page up by this exact tag: "item" followed by the position.
        pageView.setTag("item" + position);
        ((ViewPager) container).addView(pageView);
        return pageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, since instantiateItem returns pageView.
        return view == object;
    }

    /**
     * Finds the page by its position tag inside the container rather than using object.
     */
    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(container.findViewWithTag("item" + position));
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so a new examMode shows on the pages already built.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Reads the stored answer from the record table for the given page type, returning "" when
     * there is none; PaperActivity and any page type not listed, including null, read paper
     * records.
     */
    private String getAnswerText(FromActivity pageType, int questionId) {
        String answerText = "";
        if (pageType == FromActivity.RecallActivity) {
            RecallRecord rec = recordRepository.getRecall(questionId);
            if (rec != null) {
                answerText = rec.getWrite();
            }
        } else if (pageType == FromActivity.ErrorActivity) {
            ErrorRecord rec = recordRepository.getMistake(questionId);
            if (rec != null) {
                answerText = rec.getWrite();
            }
        } else if (pageType == FromActivity.ExamActivity) {
            ExamAnswerRecord rec = recordRepository.getExamAnswer(questionId);
            if (rec != null) {
                answerText = rec.getWrite();
            }
        } else if (pageType == FromActivity.FavoriteActivity) {
            FavoriteRecord rec = recordRepository.getFavorite(questionId);
            if (rec != null) {
                answerText = rec.getWrite();
            }
        } else {
            PaperRecord rec = recordRepository.getPaperRecord(questionId);
            if (rec != null) {
                answerText = rec.getWrite();
            }
        }
        return answerText;
    }

    /**
     * Renders message as HTML with the shared image getter and tag handler, makes its links
     * clickable and applies the text size from preferences; option labels go through here too,
     * since check boxes and radio buttons are TextViews.
     */
    private void setHtmlText(TextView textView, String message) {
        textView.setText(Html.fromHtml(message, imageGetter, tagHandler));
        textView.setMovementMethod(LinkMovementMethod.getInstance());    //设置可点击
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPrefs.getTextSize(context));
    }

    /**
     * Puts one check box per option straight into layout, with a divider after each but the last,
     * and gives every box a listener that rebuilds the answer from all boxes.
     */
    private void addCheckBoxes(Question q, LinearLayout layout) {
        CheckBox ck;
        int idx = 1;
        final FromActivity _pageType = pageType;
        LinearLayout.LayoutParams _param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (Option opt : q.getOptions()) {
            ck = new CheckBox(context);
            ck.setId(opt.getId());
            setHtmlText(ck, opt.getText());
            // The tag carries the option value that the listener joins into the answer.
            ck.setTag(opt.getValue());
            ck.setTextColor(context.getResources().getColor(R.color.font_black));
            ck.setGravity(Gravity.CENTER_VERTICAL);
            ck.setMinimumHeight(DensityUtil.dpToPx(context, 48.0F));
            // Below API 17 the left padding is a fixed 70 pixels; later versions use 10 dp on each
            // side.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
                ck.setPadding(70, 0, DensityUtil.dpToPx(context, 10.0F), 0);
            else
                ck.setPadding(DensityUtil.dpToPx(context, 10.0F), 0, DensityUtil.dpToPx(context, 10.0F), 0);
            ck.setLayoutParams(_param);
            if (examMode == PracticeMode.ReadyOnly) {
                ck.setClickable(false);
                ck.setEnabled(false);
            }
            // The saved answer is fetched again for each option, and every box receives the same
            // string alongside its own option value.
            String myAns = getAnswerText(_pageType, q.getId());
            // The correct answer is passed only in ReadyOnly; other modes pass an empty string.
            if (examMode == PracticeMode.ReadyOnly) {
                AnswerViewUtil.showAnswer(ck, opt.getValue(), q.getAnswer(), myAns);
            } else {
                AnswerViewUtil.showAnswer(ck, opt.getValue(), "", myAns);
            }
            layout.addView(ck);
            //添加分隔线
            if (idx < q.getOptions().size()) {
                int height = (int) context.getResources().getDimension(R.dimen.line_unit);
                View v = new View(context);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                v.setLayoutParams(params2);
                v.setBackgroundResource(R.color.line);
                layout.addView(v);
            }
            idx++;
            // Attached after the box is styled with the saved answer, so any check state set while
            // restoring does not trigger a save.
            ck.setOnCheckedChangeListener(new PaperCheckBoxListener(this, layout, _pageType, q));
        }
    }

    /**
     * Builds a vertical RadioGroup with one RadioButton per option, placing the dividers inside
     * the group, and hangs one listener on the whole group.
     */
    private void addRadioGroup(Question q, LinearLayout layout, LinearLayout answerLayout) {
        LinearLayout.LayoutParams _param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final FromActivity _pageType = pageType;
        int idx = 1;
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.VERTICAL);
        group.setLayoutParams(_param);
        if (examMode == PracticeMode.ReadyOnly)
            group.setClickable(false);
        RadioButton radio;
        for (Option opt : q.getOptions()) {
            radio = new RadioButton(context);
            // The button's id is its option id, which the listener gets back from
            // getCheckedRadioButtonId.
            radio.setId(opt.getId());
            setHtmlText(radio, opt.getText());
            radio.setTag(opt.getValue());
            radio.setTextColor(context.getResources().getColor(R.color.font_black));
            radio.setGravity(Gravity.CENTER_VERTICAL);
            radio.setMinimumHeight(DensityUtil.dpToPx(context, 48.0F));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
                radio.setPadding(70, 0, DensityUtil.dpToPx(context, 10.0F), 0);
            else
                radio.setPadding(DensityUtil.dpToPx(context, 10.0F), 0, DensityUtil.dpToPx(context, 10.0F), 0);
            radio.setLayoutParams(_param);
            String ans = getAnswerText(_pageType, q.getId());
            //判断答案是否正确，来区分显示
            if (examMode == PracticeMode.ReadyOnly) {
                AnswerViewUtil.showAnswer(radio, opt.getValue(), q.getAnswer(), ans);
            } else {
                AnswerViewUtil.showAnswer(radio, opt.getValue(), "", ans);
            }
            group.addView(radio);
            //添加分隔线
            if (idx < q.getOptions().size()) {
                int height = (int) context.getResources().getDimension(R.dimen.line_unit);
                View v = new View(context);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                v.setLayoutParams(params2);
                v.setBackgroundResource(R.color.line);
                group.addView(v);
            }
            idx++;
        }
        layout.addView(group);
        // Attached after every button is styled, so restoring the saved pick does not reach the
        // listener.
        group.setOnCheckedChangeListener(new PaperRadioListener(this, answerLayout, q, _pageType));
    }

    /**
     * Same layout as addRadioGroup but with CustomRadioButton, styled at build time through
     * showCustomAnswer.
     */
    private void addCustomRadioGroup(Question q, LinearLayout layout, LinearLayout answerLayout) {
        final FromActivity _pageType = pageType;
        LinearLayout.LayoutParams _param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int idx = 1;
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.VERTICAL);
        group.setLayoutParams(_param);
        if (examMode == PracticeMode.ReadyOnly)
            group.setClickable(false);
        CustomRadioButton radio;
        for (Option opt : q.getOptions()) {
            radio = new CustomRadioButton(context);
            radio.setId(opt.getId());
            setHtmlText(radio, opt.getText());
            radio.setTag(opt.getValue());
            radio.setTextColor(context.getResources().getColor(R.color.font_black));
            radio.setGravity(Gravity.CENTER_VERTICAL);
            radio.setMinimumHeight(DensityUtil.dpToPx(context, 48.0F));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
                radio.setPadding(70, 0, DensityUtil.dpToPx(context, 10.0F), 0);
            else
                radio.setPadding(DensityUtil.dpToPx(context, 10.0F), 0, DensityUtil.dpToPx(context, 10.0F), 0);
            radio.setLayoutParams(_param);
            String ans = getAnswerText(_pageType, q.getId());
            //判断答案是否正确，来区分显示
            if (examMode == PracticeMode.ReadyOnly) {
                // showCustomAnswer gets the same arguments that the plain groups pass to
                // showAnswer.
                AnswerViewUtil.showCustomAnswer(radio, opt.getValue(), q.getAnswer(), ans);
            } else {
                AnswerViewUtil.showCustomAnswer(radio, opt.getValue(), "", ans);
            }
            group.addView(radio);
            //添加分隔线
            if (idx < q.getOptions().size()) {
                int height = (int) context.getResources().getDimension(R.dimen.line_unit);
                View v = new View(context);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                v.setLayoutParams(params2);
                v.setBackgroundResource(R.color.line);
                group.addView(v);
            }
            idx++;
        }
        layout.addView(group);
        group.setOnCheckedChangeListener(new PaperCustomRadioListener(this, _pageType, q, answerLayout));

    }

    /**
     * A horizontal row sized to its content, with unlabeled buttons and no dividers; the tag is
     * the only link from a button to its option.
     */
    private void addHorizontalRadioGroup(Question q, LinearLayout layout, LinearLayout answerLayout) {
        final FromActivity _pageType = pageType;
        LinearLayout.LayoutParams _param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        group.setLayoutParams(_param);
        if (examMode == PracticeMode.ReadyOnly)
            group.setClickable(false);
        RadioButton radio;
        for (Option opt : q.getOptions()) {
            radio = new RadioButton(context);
            radio.setId(opt.getId());
            radio.setTag(opt.getValue());
            radio.setMinimumHeight(DensityUtil.dpToPx(context, 48.0F));
            // Only a 10 dp left padding, with no API check.
            radio.setPadding(DensityUtil.dpToPx(context, 10.0F), 0, 0, 0);
            radio.setLayoutParams(_param);
            String myans = getAnswerText(_pageType, q.getId());
            if (examMode == PracticeMode.ReadyOnly) {
                AnswerViewUtil.showAnswer(radio, opt.getValue(), q.getAnswer(), myans);
            } else {
                AnswerViewUtil.showAnswer(radio, opt.getValue(), "", myans);
            }
            group.addView(radio);
        }
        layout.addView(group);
        // Attached after all buttons are styled, as in the other groups.
        group.setOnCheckedChangeListener(new PaperHorizontalRadioListener(this, answerLayout, _pageType, q));
    }
}

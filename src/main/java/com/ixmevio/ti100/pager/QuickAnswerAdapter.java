/*
 * Shows each question id in the list as a numbered question with its answer, both rendered from
 * HTML. For each row, getView loads the question and prefixes the shared stem on the first
 * question of an indefinite or combined group. It then builds the title and builds the answer text
 * according to the question kind. Both texts are rendered through setHtmlText with the app's image
 * getter, tag handler and saved text size.
 */
package com.ixmevio.ti100.pager;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixmevio.ti100.R;
import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.repository.ExamRepository;
import com.ixmevio.ti100.model.CombineChoice;
import com.ixmevio.ti100.model.Option;
import com.ixmevio.ti100.model.IndefiniteChoice;
import com.ixmevio.ti100.model.Question;
import com.ixmevio.ti100.network.HtmlImageGetter;
import com.ixmevio.ti100.network.HtmlTagHandler;

import java.util.List;

public final class QuickAnswerAdapter extends ArrayAdapter {
  public QuickAnswerAdapter(Context context, List list) {
    super(context, 0, list);
    inflater = LayoutInflater.from(getContext());
    examRepository = new ExamRepository(context);
    imageGetter = new HtmlImageGetter(context);
    tagHandler = new HtmlTagHandler(context);
  }

  /**
   * LinkMovementMethod makes links inside the HTML clickable, and the text size is read from
   * preferences on each call.
   */
  private void setHtmlText(TextView tv, String html) {
    tv.setText(Html.fromHtml(html, imageGetter, tagHandler));
    tv.setMovementMethod(LinkMovementMethod.getInstance());
    tv.setTextSize(AppPrefs.getTextSize(getContext()));
  }

  public final void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }

  public final View getView(int position, View view, ViewGroup parent) {
    if (view == null)
      view = inflater.inflate(R.layout.item_quick, null);

    TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
    TextView tvAnswer = (TextView) view.findViewById(R.id.tvAnswer);
    boolean isShowQuestionTitle = false;
    Integer questionId = (Integer) getItem(position);
    // The question is loaded from the repository on every bind; nothing is cached.
    Question question = examRepository.loadQuestion(questionId, true);
    StringBuilder titleHtml = new StringBuilder();

    // The shared stem is shown only once, with the matching question of its group.
    if (!question.getStem().equals("")) {
      int type = question.getKind();
      // firstId stays 0 for kinds other than 6 and 7, so a stem on those kinds shows only when the
      // ref id is 0.
      int firstId = 0;

      // Kind 7 finds its group through an indefinite choice and kind 6 through a combine choice,
      // and each looks up the smallest choice id in that group.
      if (type == 7) {
        IndefiniteChoice indefiniteChoice = examRepository.getIndefiniteChoice(question.getRefId());
        int indefiniteId = indefiniteChoice.getIndefiniteId();
        firstId = examRepository.findMinIndefiniteChoiceId(indefiniteId);
      } else if (type == 6) {
        CombineChoice combineChoice = examRepository.getCombineChoice(question.getRefId());
        int combineId = combineChoice.getCombineId();
        firstId = examRepository.findMinCombineChoiceId(combineId);
      }

      // The shared stem is prefixed only when the group's smallest id equals this question's id,
      // i.e. on the first question of the group.
      isShowQuestionTitle = firstId == question.getRefId();

      if (isShowQuestionTitle) {
        // For example, stem S gives (题干)S<br> ahead of the numbered title.
        titleHtml.append((new StringBuilder("(题干)")).append(question.getStem()).append("<br>").toString());
      }
    }

    StringBuilder content = new StringBuilder();
    // Numbering is position + 1, so row 0 reads "1." followed by the title.
    content.append(String.valueOf(position + 1));
    content.append(".");
    content.append(question.getTitle());
    titleHtml.append(content.toString());
    StringBuilder answerTxt = new StringBuilder();
    answerTxt.append("<b>答案:</b>");

    switch (question.getKind()) {
      case 1:
        for (Option option : question.getOptions()) {
          // Kind 1 keeps only the option whose value equals the answer; for example, answer B
          // gives B.text<br>.
          if (question.getAnswer().equals(option.getValue())) {
            answerTxt.append(option.getValue());
            answerTxt.append(".");
            answerTxt.append(option.getText());
            answerTxt.append("<br>");
          }
        }
        break;

      case 2:
        for (Option option: question.getOptions()) {
          // Kind 2 keeps every option whose value appears in the answer string; for example,
          // answer AC keeps A and C, in option order.
          if (question.getAnswer().indexOf(option.getValue()) != -1) {
            answerTxt.append(option.getValue());
            answerTxt.append(".");
            answerTxt.append(option.getText());
            answerTxt.append("<br>");
          }
        }
        break;

      case 3:
        // Kind 3 shows 正确 for Y and 错误 for any other answer.
        answerTxt.append(question.getAnswer().equals("Y")?"正确":"错误");
        break;

      // Kinds 4 and 6 show the raw answer, and kinds without a case add nothing after the label.
      case 4:
        answerTxt.append(question.getAnswer());
        break;

      case 6:
        answerTxt.append(question.getAnswer());
        break;
      case 7:
        // Kind 7 lists its matching options the same way as kind 2.
        for (Option option: question.getOptions()) {
          if (question.getAnswer().indexOf(option.getValue()) != -1) {
            answerTxt.append(option.getValue());
            answerTxt.append(".");
            answerTxt.append(option.getText());
            answerTxt.append("<br>");
          }
        }
        break;
    }

    setHtmlText(tvTitle, titleHtml.toString());
    setHtmlText(tvAnswer, answerTxt.toString());
    return view;
  }

  private ExamRepository examRepository;
  private HtmlImageGetter imageGetter;
  private HtmlTagHandler tagHandler;
  private LayoutInflater inflater;
}

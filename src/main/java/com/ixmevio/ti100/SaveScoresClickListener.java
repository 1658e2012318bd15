package com.ixmevio.ti100;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.ixmevio.ti100.model.Template;

/**
 * Writes each row's number, score, bonus and deduct values back to that row's Template and saves
 * it.
 */
final class SaveScoresClickListener implements android.view.View.OnClickListener {
	final TemplateActivity activity;
	
	SaveScoresClickListener(TemplateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Each child of the container is one row that holds the four edits.
		for (int i = 0; i < activity.container.getChildCount(); i++) {
			ViewGroup line = (ViewGroup) activity.container.getChildAt(i);
			EditText numberEdit = (EditText) line
					.findViewById(R.id.etNumber);
			EditText scoreEdit = (EditText) line
					.findViewById(R.id.etScore);
			EditText bonusPointEdit = (EditText) line
					.findViewById(R.id.etBonusPoint);
			EditText deductPointEdit = (EditText) line
					.findViewById(R.id.etDeductPoint);
			// Each field is first checked as on leaving it, so one still empty (or a lone point)
			// when save is tapped is refilled and not parsed as it is.
			for (EditText edit : new EditText[] { numberEdit, scoreEdit, bonusPointEdit, deductPointEdit })
				edit.getOnFocusChangeListener().onFocusChange(edit, false);
			int num = Integer.valueOf(numberEdit.getText()
					.toString()).intValue();
			float score = Float.valueOf(scoreEdit.getText()
					.toString()).floatValue();
			float bonusPoint = Float.valueOf(bonusPointEdit.getText()
					.toString()).floatValue();
			float deductPoint = Float.valueOf(deductPointEdit.getText()
					.toString()).floatValue();
			// The Template travels as the number edit's tag. Rows without one are parsed but not
			// saved.
			Template template = (Template) numberEdit.getTag();
			if (template != null) {
				template.setNumber(num);
				template.setScore(score);
				template.setBonusPoint(bonusPoint);
				template.setDeductPoint(deductPoint);
				activity.examRepository.updateTemplate(template);
			}
		}
		// Shown once after the loop, no matter how many rows had an item.
		Toast.makeText(activity.getApplicationContext(),
				"保存成功", Toast.LENGTH_SHORT).show();
	}
}

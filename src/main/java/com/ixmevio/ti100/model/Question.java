/*
 * Holds one question ready for display: id, kind, refId, stem, title, answer, explain text and
 * option list. Every field is set from outside and stored as given.
 */
package com.ixmevio.ti100.model;

import java.util.List;

/**
 * A question as shown, built by ExamRepository.loadQuestion.
 */
public class Question {
	private int id;
	/**
	 * A raw int; nothing here checks its value.
	 */
	private int kind;
	private int refId;
	private String stem;
	private String title;
	private String answer;
	private String explain;
	/**
	 * No copy is made: setOptions keeps the caller's list and getOptions hands back that same
	 * list, so a change through either reference shows in both. The list is null until set.
	 */
	private List<Option> options;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getRefId() {
		return refId;
	}

	public void setRefId(int refId) {
		this.refId = refId;
	}

	public String getStem() {
		return stem;
	}

	public void setStem(String stem) {
		this.stem = stem;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public List<Option> getOptions() {
		return options;
	}

	public void setOptions(List<Option> options) {
		this.options = options;
	}
}

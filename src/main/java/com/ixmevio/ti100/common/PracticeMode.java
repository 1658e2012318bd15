package com.ixmevio.ti100.common;

/**
 * How questions are shown. It is sent to the answer card by name.
 */
public enum PracticeMode {
	ReadyOnly, // 阅读
	Train,     // 背题|练题
	Exam,      // 考试|组卷
}

package com.ixmevio.ti100.model;

/**
 * A Discuss row: a written-answer question (type 4).
 */
public class Discuss extends QuestionRow {
}

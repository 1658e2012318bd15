package com.ixmevio.ti100.model;

/**
 * A singleChoice row (type 1).
 */
public class SingleChoice extends QuestionRow {
}

package com.ixmevio.ti100.model;

/**
 * A singleChoice row (type 1).
 */
public class SingleChoiceItem extends QuestionRow {
}

package com.ixmevio.ti100.model;

/**
 * A MoreChoice row: a multiple-choice question (type 2).
 */
public class MoreChoice extends QuestionRow {
}

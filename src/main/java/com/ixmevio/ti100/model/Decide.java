package com.ixmevio.ti100.model;

/**
 * A Decide row: a true/false question (type 3).
 */
public class Decide extends QuestionRow {
}

package com.dranobex.model.newsfeed.lottery;

/**
 * One row of a person's cash history (CashHistoryActivity); it reads no member yet.
 */
public class CashRecordModel {
}

/*
 * Stores one browse record in the local history store, and never throws.
 */
package com.tj.tjbase.function.handler;

import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;

/**
 * 记录一次浏览
 */
public class HistoryHandler {

    public static void addHistory(UserHistory history) {
        try {
            // Each call builds a new HistoryDao. Exceptions are only printed, so a storage failure
            // does not reach the caller.
            new HistoryDao().addHistory(history);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.bp.solitaire;

/**
 * Deferred action. GameActivity.execCode runs it when an interstitial is dismissed.
 */
interface GameActivity$ExecCode {
    void exec();
}
